// Stand-in for the sign-in module's service interface (the sign-in service can't be had here).
package com.taptap.sdk.login.api

import android.app.Activity
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.login.TapTapAccount

interface LoginService {
    val currentTapAccount: TapTapAccount?

    fun loginWithScope2(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>)

    fun logout()
}
