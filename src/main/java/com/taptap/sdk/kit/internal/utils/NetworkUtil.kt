/*
 * Describes the active network through the deprecated NetworkInfo API.
 */
package com.taptap.sdk.kit.internal.utils

import android.content.Context
import android.net.ConnectivityManager

@Suppress("DEPRECATION")
object NetworkUtil {
    /** "wifi", "mobile" or "none". */
    fun getConnectedType(context: Context): String {
        val info = connectivity(context).activeNetworkInfo
        // No active network, or one not yet connected, gives "none"; every connected network that
        // is not Wi-Fi, Ethernet included, reports "mobile".
        return when {
            info == null || !info.isConnected -> "none"
            info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
            else -> "mobile"
        }
    }

    /** The mobile network's subtype, such as "LTE", or "" without one. */
    fun getNetworkType(context: Context): String = connectivity(context).activeNetworkInfo?.subtypeName ?: ""

    private fun connectivity(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
