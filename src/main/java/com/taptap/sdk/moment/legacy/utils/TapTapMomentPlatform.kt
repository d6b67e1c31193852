/*
 * Shows the moment web page in a full-screen dialog over the current activity. The activity comes
 * from the lifecycle tracker that init starts. The open dialog and a one-shot show callback live
 * in shared fields, and appearing and closing are announced through SimpleLocalBroadcastManager.
 */
package com.taptap.sdk.moment.legacy.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleTracker
import com.taptap.sdk.moment.legacy.widget.JavaScriptBridgeWebView
import com.taptap.sdk.moment.wrapper.MomentHostUtils

object TapTapMomentPlatform {
    private var dialog: Dialog? = null
    private var showCallback: (() -> Unit)? = null

    fun init(context: Context) {
        TapActivityLifecycleTracker.init(context)
    }

    /**
     * Throws when no activity has resumed since init and init was not given an activity.
     */
    fun getActivity(): Activity = TapActivityLifecycleTracker.resumedActivity!!

    fun isShowing() = dialog?.isShowing == true

    /** Runs once, when the moment dialog next appears. */
    fun setMomentShowCallback(callback: () -> Unit) {
        showCallback = callback
    }

    /** A full-screen dialog whose page gets the bundle's values as its query. */
    @Suppress("DEPRECATION")
    fun showMomentDialog(bundle: Bundle) {
        val activity = getActivity()
        activity.runOnUiThread {
            val url = Uri.parse(MomentHostUtils.getMomentUrl()).buildUpon()
            // Every bundle entry becomes a query parameter from its string form; a null value is
            // sent as "null".
            bundle.keySet().forEach { url.appendQueryParameter(it, bundle.get(it).toString()) }
            val web = JavaScriptBridgeWebView(activity)
            web.loadUrl(url.build().toString())
            dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
                setContentView(web)
                setOnShowListener {
                    // also clears the field before invoking, so the callback runs once even if the
                    // dialog is shown again.
                    showCallback?.also { showCallback = null }?.invoke()
                    SimpleLocalBroadcastManager.sendBroadcast("appear.moment.taptap.action")
                }
                setOnDismissListener {
                    // Clearing the field makes isShowing false, and a later closeMomentDialog does
                    // nothing.
                    dialog = null
                    SimpleLocalBroadcastManager.sendBroadcast("disappear.moment.taptap.action")
                }
                show()
            }
        }
    }

    fun closeMomentDialog() {
        dialog?.dismiss()
    }
}
