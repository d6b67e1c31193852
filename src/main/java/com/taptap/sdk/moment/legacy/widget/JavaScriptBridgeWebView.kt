/*
 * Connects the moment web page to native code. The page's handler calls are routed by name to
 * token handling, login or a moment broadcast, and answers go back through a page function keyed
 * by the page's callback id.
 */
package com.taptap.sdk.moment.legacy.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.taptap.sdk.moment.legacy.utils.SimpleLocalBroadcastManager
import com.taptap.sdk.moment.wrapper.AccessTokenUtils
import org.json.JSONObject

/** The moment page's WebView; the page calls window.TapBridge.callHandler and hears back on window.onTapBridgeResult. */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class JavaScriptBridgeWebView(private val activity: Activity) : WebView(activity) {
    fun interface WebViewJavascriptBridgeResponseCallback {
        fun onResult(result: String)
    }

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(this, "TapBridge")
    }

    @JavascriptInterface
    fun callHandler(name: String, data: String?, callbackId: String) = activity.runOnUiThread {
        val callback = WebViewJavascriptBridgeResponseCallback {
            // JSONObject.quote turns both strings into quoted, escaped literals, so any characters
            // arrive intact as string arguments.
            evaluateJavascript("window.onTapBridgeResult(${JSONObject.quote(callbackId)}, ${JSONObject.quote(it)})", null)
        }
        // Unknown names do nothing; the publish and scene names become
        // "<name>.moment.taptap.action" broadcasts with the raw data under "event", so
        // publish_fail goes out as publish_fail.moment.taptap.action.
        when (name) {
            "getAccessToken" -> AccessTokenUtils.getAccessToken(callback)
            "loginByTap" -> AccessTokenUtils.loginByTap(activity, callback)
            // The page reports each failed API answer; these errors mean the token is no longer good.
            "authDenied" -> AccessTokenUtils.authDenied(data ?: "{}", "access_denied", "invalid_token")
            "publish_success", "publish_cancel", "publish_fail", "scene_event" ->
                SimpleLocalBroadcastManager.sendBroadcast("$name.moment.taptap.action", mapOf("event" to data))
        }
    }
}
