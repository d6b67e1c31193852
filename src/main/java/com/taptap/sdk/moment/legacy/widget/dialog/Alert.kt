/*
 * Confirmation dialog for closing the moment page, with title and message passed as fragment
 * arguments. Either button reports the choice by broadcast, and confirming also closes the bottom
 * sheet and the moment dialog.
 */
package com.taptap.sdk.moment.legacy.widget.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.taptap.sdk.moment.legacy.utils.SimpleLocalBroadcastManager
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform

/** Asks whether to close the moment dialog. */
@Suppress("DEPRECATION")
class Alert : android.app.DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(arguments.getString("title"))
            .setMessage(arguments.getString("message"))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                SimpleLocalBroadcastManager.sendBroadcast("close_confirm.moment.taptap.action")
                // The confirm broadcast goes out before the dialog closes, so receivers hear
                // close_confirm before the disappear broadcast.
                BottomSheet.dismissWhenShow()
                TapTapMomentPlatform.closeMomentDialog()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                SimpleLocalBroadcastManager.sendBroadcast("close_cancel.moment.taptap.action")
            }
            .create()

    companion object {
        const val TAG = "TapMomentAlert"

        @JvmStatic
        fun create(title: String, message: String) = Alert().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
        }
    }
}
