// Stand-in for the sign-in module (the sign-in service can't be had here): its start registers a plain
// LoginService that signs in at once with a new account of its own, after the sign-in page would have
// shown; an activity that is finishing can show no page, so that sign-in fails.
package com.taptap.sdk.login.internal

import android.app.Activity
import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.startup.task.InitializeTask
import java.util.UUID

class LoginInitializeTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        ServiceManager.registerService(LoginService::class.java, PlainLoginService)
    }
}

private object PlainLoginService : LoginService {
    override var currentTapAccount: TapTapAccount? = null

    override fun loginWithScope2(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        activity.runOnUiThread {
            if (activity.isFinishing) return@runOnUiThread callback.onFail(TapTapException("activity is finishing"))
            val token = AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString(), scopes = scopes.toList())
            callback.onSuccess(TapTapAccount(UUID.randomUUID().toString(), token).also { currentTapAccount = it })
        }
    }

    override fun logout() {
        currentTapAccount = null
    }
}
