/*
 * Startup task that stores region and client id in TapMomentInternal, initialises the moment
 * platform with the context, then forwards activity lifecycle and local broadcast events to
 * TapTapMoment.tapMomentCallback as numeric codes. It reports 40000 and tracks the init last. The
 * callback is looked up at each event rather than captured, so one set after execute still gets
 * later events. The 40000 report is dropped if no callback exists yet.
 */
package com.taptap.sdk.moment

import android.app.Activity
import android.content.Context
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleCallbacks
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleTracker
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.moment.legacy.utils.SimpleLocalBroadcastManager
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

@Initialize(
    dependsOn = [
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
        "com.taptap.sdk.login.internal.LoginInitializeTask"
    ]
)
internal class MomentInitializeTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        // Moment.openTapMoment and getNoticeData read clientId from here, so they depend on this
        // task having run.
        TapMomentInternal.regionType = options.region
        TapMomentInternal.clientId = options.clientId
        TapTapMomentPlatform.init(context)
        TapActivityLifecycleTracker.registerActivityLifecycleCallbacks(object :
            TapActivityLifecycleCallbacks {
            // Resume reports 600 and pause reports 500, each with an empty message. Nothing is
            // sent while no callback is set.
            override fun onActivityResumed(activity: Activity) {
                TapTapMoment.tapMomentCallback?.onCallback(
                    600,
                    ""
                )
            }

            override fun onActivityPaused(activity: Activity) {
                TapTapMoment.tapMomentCallback?.onCallback(
                    500,
                    ""
                )
            }
        })
        registerBroadcast()
        TapTapMoment.tapMomentCallback?.onCallback(
            40000,
            ""
        )
        // Init tracking runs whether or not a callback is set.
        MomentTracker.trackInit()
    }

    private fun registerBroadcast() {
        SimpleLocalBroadcastManager.getInstance().apply {
            // Any receiver already on the shared instance is unregistered before the new one is
            // added, so a repeated execute does not register a second forwarding receiver on top
            // of the first.
            this.unRegisterReceiver()
            // Forward moment broadcast actions to the registered callback as result codes
            this.registerReceiver { action, extras ->
                TapTapMoment.tapMomentCallback?.apply {
                    // Login success passes the token extra and scene events pass the event extra,
                    // each cast to a nullable String. The appear, disappear and close actions pass
                    // an empty string, and unknown actions are ignored.
                    when (action) {
                        "login_success.moment.taptap.action" -> onCallback(
                            60000,
                            extras["token"] as String?
                        )
                        "appear.moment.taptap.action" -> onCallback(
                            30000,
                            ""
                        )
                        "disappear.moment.taptap.action" -> onCallback(
                            30100,
                            ""
                        )
                        "close_confirm.moment.taptap.action" -> onCallback(
                            50100,
                            ""
                        )
                        "close_cancel.moment.taptap.action" -> onCallback(
                            50000,
                            ""
                        )
                        "scene_event.moment.taptap.action" -> onCallback(
                            70000,
                            extras["event"] as String?
                        )
                        "publish_success.moment.taptap.action" -> {
                            // Publish tracking sits inside the callback's apply block, so with no
                            // callback set, publish results are neither reported nor tracked. Each
                            // result is tracked with the current session id before its code is
                            // sent: success gives 10000 and cancel gives 10200.
                            MomentTracker.trackSuccess(
                                "publish",
                                TapMomentInternal.currentPublishSessionId
                            )
                            onCallback(10000, "")
                        }
                        "publish_cancel.moment.taptap.action" -> {
                            MomentTracker.trackCancel(
                                "publish",
                                TapMomentInternal.currentPublishSessionId
                            )
                            onCallback(10200, "")
                        }
                        "publish_fail.moment.taptap.action" -> {
                            // A failure is tracked with a null, -1 and a fixed "publish fail"
                            // message, then reported as 10100.
                            MomentTracker.trackFail(
                                "publish",
                                TapMomentInternal.currentPublishSessionId,
                                null,
                                -1,
                                "publish fail"
                            )
                            onCallback(10100, "")
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
