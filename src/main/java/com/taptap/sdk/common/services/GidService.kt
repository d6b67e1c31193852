/*
 * Contract for a service that supplies two device identifiers, either of which may be null.
 */
package com.taptap.sdk.common.services

interface GidService {
    fun getGid(): String?

    fun getTdid(): String?
}
