/*
 * The kit's single exception type, carrying only a message such as a server's error text.
 */
package com.taptap.sdk.kit.internal.exception

class TapTapException(message: String) : Exception(message)
