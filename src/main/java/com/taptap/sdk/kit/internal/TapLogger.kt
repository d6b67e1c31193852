/*
 * Logs an error at error level with the throwable's message and stack trace.
 */
package com.taptap.sdk.kit.internal

import android.util.Log

object TapLogger {
    fun loge(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }
}
