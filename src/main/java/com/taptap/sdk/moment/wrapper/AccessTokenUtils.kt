/*
 * Connects the login service to the web view's JavaScript bridge. Each public method reads the
 * current account's SDK token from a LoginService that is fetched lazily. It then answers the page
 * with a JSON string: either the serialized token or an error object built by errResponse2Json.
 * getAccessToken only reports the token. loginByTap starts a login only when no token exists, and
 * broadcasts the new token after success. authDenied reads a server response and logs out when it
 * reports a listed error.
 */
package com.taptap.sdk.moment.wrapper

import android.app.Activity
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.moment.legacy.utils.SimpleLocalBroadcastManager
import com.taptap.sdk.moment.legacy.widget.JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject

internal class AccessTokenUtils private constructor() {
    companion object {
        /**
         * Resolved on first use; the cast throws if the service manager gives no LoginService,
         * which only getAccessToken catches.
         */
        private val tapLoginService: LoginService by lazy {
            ServiceManager.getService(LoginService::class.java) as LoginService
        }

        @JvmStatic
        fun getAccessToken(callback: WebViewJavascriptBridgeResponseCallback) {
            try {
                val token = tapLoginService.currentTapAccount?.sdkToken
                // A missing account and a missing token both end here, giving
                // {"err":"failed","msg":"empty access token"}.
                if (token == null) {
                    callback.onResult(errResponse2Json("failed", "empty access token"))
                } else {
                    callback.onResult(Json.encodeToString(token))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including resolving the service, is reported to the page instead of
                // propagating.
                callback.onResult(errResponse2Json("failed", e.message ?: ""))
            }
        }

        @JvmStatic
        fun loginByTap(activity: Activity, callback: WebViewJavascriptBridgeResponseCallback) {
            val token: AccessToken? = tapLoginService.currentTapAccount?.sdkToken

            // While a token exists no second login flow is started; the page gets
            // {"err":"accessToken not empty"}.
            if (token != null) {
                callback.onResult(errResponse2Json("accessToken not empty"))
                return
            }

            tapLoginService.loginWithScope2(activity, arrayOf("public_profile"), object : TapTapCallback<TapTapAccount> {
                override fun onSuccess(result: TapTapAccount) {
                    // The token is re-read from the service rather than taken from result; if it
                    // is null, the page and broadcast receive the string "null".
                    val tokenNew = tapLoginService.currentTapAccount?.sdkToken
                    val tokenStr = Json.encodeToString(tokenNew)
                    callback.onResult(tokenStr)
                    // The broadcast carries the same JSON string the page just received, under key
                    // "token".
                    SimpleLocalBroadcastManager.getInstance().sendBroadcast("login_success.moment.taptap.action", mapOf("token" to tokenStr))
                }

                override fun onFail(exception: TapTapException) {
                    callback.onResult(errResponse2Json(exception.message ?: ""))
                }

                override fun onCancel() {
                    super.onCancel()
                    callback.onResult(errResponse2Json("login cancel"))
                }
            })
        }

        /** Logs out when a failed response reports one of the given errors. */
        @JvmStatic
        @Suppress("nestedblockdepth")
        fun authDenied(data: String, vararg errors: String) {
            val token: AccessToken? = tapLoginService.currentTapAccount?.sdkToken

            if (token != null) {
                // This throws if data is not a JSON object. Logout needs a token, success false or
                // absent, a "data" object, and an "error" string matching any entry
                // case-insensitively. For example,
                // {"success":false,"data":{"error":"Access_Denied"}} with "access_denied" logs
                // out.
                val jsonObject = JSONObject(data)
                if (!jsonObject.optBoolean("success", false)) {
                    val dataObject = jsonObject.optJSONObject("data") ?: return
                    for (error in errors) {
                        if (error.equals(dataObject.getString("error"), true)) {
                            tapLoginService.logout()
                            break
                        }
                    }
                }
            }
        }

        /**
         * This overload adds a "msg" field; if building fails, "{}" is returned.
         */
        private fun errResponse2Json(err: String, msg: String): String {
            var json = "{}"
            try {
                val obj = JSONObject()
                obj.put("err", err)
                obj.put("msg", msg)
                json = obj.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json
        }

        internal fun errResponse2Json(err: String): String {
            var json = "{}"
            try {
                val obj = JSONObject()
                obj.put("err", err)
                json = obj.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return json
        }
    }
}
