/*
 * Forced-update answer decoded from the server; every field has a default, so missing keys still
 * decode.
 */
package com.taptap.sdk.update.bean

import com.taptap.sdk.update.extension.SESSION_PLACEHOLDER
import java.util.UUID
import kotlinx.serialization.Serializable

/** The latest version's links: the store page in the app, on the web, and the package. */
@Serializable
class ForceUpdateResult(
    var updateUri: String = "",
    var updateUrl: String = "",
    var download: Download = Download(),
) {
    @Serializable
    class Download(var url: String = "")

    /** Puts one new session id in place of every session placeholder. */
    fun updateSessionId() {
        /**
         * One id serves all three links, and they change in place; a second call finds no
         * placeholder left.
         */
        val id = UUID.randomUUID().toString()
        updateUri = updateUri.replace(SESSION_PLACEHOLDER, id)
        updateUrl = updateUrl.replace(SESSION_PLACEHOLDER, id)
        download.url = download.url.replace(SESSION_PLACEHOLDER, id)
    }
}
