/*
 * Passes action strings with extras between moment components in-process, calling the receiver
 * synchronously on the sender's thread.
 */
package com.taptap.sdk.moment.legacy.utils

/** Hands each broadcast at once to the one registered receiver. */
object SimpleLocalBroadcastManager {
    private var receiver: ((String, Map<String, Any?>) -> Unit)? = null

    @JvmStatic
    fun getInstance() = this

    /**
     * A new registration replaces the old one; with none registered, sendBroadcast drops the
     * message.
     */
    fun registerReceiver(receiver: (action: String, extras: Map<String, Any?>) -> Unit) {
        this.receiver = receiver
    }

    fun unRegisterReceiver() {
        receiver = null
    }

    fun sendBroadcast(action: String, extras: Map<String, Any?> = mapOf()) {
        receiver?.invoke(action, extras)
    }
}
