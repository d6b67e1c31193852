/*
 * Reports each moment action as an automatic "sdk_moment" event through TapDB, with the action,
 * the publish session id and a status of success, cancel or fail. Failures add the error type,
 * code and message, and the init event has no session.
 */
package com.taptap.sdk.moment

import com.taptap.sdk.db.TapDB

internal object MomentTracker {
    fun trackInit() = track("init", null, "success")

    fun trackSuccess(action: String, sessionId: String) = track(action, sessionId, "success")

    fun trackCancel(action: String, sessionId: String) = track(action, sessionId, "cancel")

    fun trackFail(action: String, sessionId: String, errorType: String?, code: Int, msg: String?) =
        track(action, sessionId, "fail", mapOf("error_type" to errorType, "error_code" to code, "error_msg" to msg))

    private fun track(action: String, sessionId: String?, status: String, extra: Map<String, Any?> = mapOf()) =
        TapDB.getInstance().trackEvent(
            "sdk_moment",
            mapOf("action" to action, "session_id" to sessionId, "status" to status) + extra,
            true
        )
}
