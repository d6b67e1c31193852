/*
 * Entry points that drive the moment dialog through TapTapMomentPlatform. They open it with a
 * Bundle carrying the type, client id, show type and optional JSON payloads, and close it either
 * at once or once the dialog shows. They also turn publish metadata into the JSON payload. Opening
 * with media data starts a new publish session id in TapMomentInternal, which the publish
 * broadcast handlers read when tracking results.
 */
package com.taptap.sdk.moment

import android.os.Bundle
import com.taptap.sdk.moment.legacy.entity.NoticeInfo
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform
import com.taptap.sdk.moment.legacy.widget.FilePicker
import com.taptap.sdk.moment.legacy.widget.dialog.Alert
import com.taptap.sdk.moment.legacy.widget.dialog.BottomSheet
import com.taptap.sdk.moment.model.PublishMetaData
import com.taptap.sdk.moment.wrapper.NoticeUtils
import org.json.JSONArray
import org.json.JSONObject

object Moment {
    fun openTapMoment(type: Int, mediaData: JSONObject? = null, params: JSONObject? = null) {
        val data = Bundle()
        data.putString("type", "moment")
        data.putString("client_id", TapMomentInternal.clientId)
        data.putInt("show_type", type)
        if (mediaData != null) {
            // A new session id is created only when media is passed, so a call without mediaData
            // keeps the previous id, and later publish tracking still uses it.
            TapMomentInternal.currentPublishSessionId = java.util.UUID.randomUUID().toString()
            data.putString("data", mediaData.toString())
        }
        if (params != null) {
            data.putString("params", params.toString())
        }
        TapTapMomentPlatform.showMomentDialog(data)
    }

    fun closeMomentWithConfirmDialog(createAlertDialog: () -> Alert) {
        val dialog = createAlertDialog()
        // If the dialog is not up yet, showing the alert is deferred to the show callback;
        // otherwise it is shown now on the platform activity's fragment manager.
        if (TapTapMomentPlatform.isShowing()) {
            dialog.show(
                TapTapMomentPlatform.getActivity().fragmentManager,
                Alert.TAG
            )
        } else {
            TapTapMomentPlatform.setMomentShowCallback {
                dialog.show(
                    TapTapMomentPlatform.getActivity().fragmentManager,
                    Alert.TAG
                )
            }
        }
    }

    fun closeMomentWithConfirmDialog() {
        // The showing state is read once, so exactly one branch runs: dismiss-and-close is either
        // registered for when the dialog shows or done immediately.
        val notShowing = !TapTapMomentPlatform.isShowing()
        if (notShowing) {
            TapTapMomentPlatform.setMomentShowCallback {
                BottomSheet.dismissWhenShow()
                TapTapMomentPlatform.closeMomentDialog()
            }
        }
        if (!notShowing) {
            BottomSheet.dismissWhenShow()
            TapTapMomentPlatform.closeMomentDialog()
        }
    }

    /**
     * A non-null id becomes {"id": id}; a null id yields null rather than an empty object.
     */
    fun idToJSONObject(id: String?): JSONObject? {
        if (id != null) {
            return JSONObject().put("id", id)
        }

        return null
    }

    fun videoMetaDataToJSONObject(
        publishMetaData: PublishMetaData
    ): JSONObject {
        val jsonObject = JSONObject()
        // Paths are filtered by FilePicker against the activity. A null or empty result omits its
        // key, so with no valid videos and two valid images the payload holds only image_paths and
        // content.
        val videoArray: JSONArray? = FilePicker.getFileValidPathArray(
            publishMetaData.videoPaths.toTypedArray(),
            TapTapMomentPlatform.getActivity()
        )
        val imageArray: JSONArray? = FilePicker.getFileValidPathArray(
            publishMetaData.imagePaths.toTypedArray(),
            TapTapMomentPlatform.getActivity()
        )
        if (videoArray != null) {
            if (videoArray.length() > 0) {
                jsonObject.put("video_paths", videoArray)
            }
        }
        if (imageArray != null) {
            if (imageArray.length() > 0) {
                jsonObject.put("image_paths", imageArray)
            }
        }
        jsonObject.put("content", publishMetaData.content)
        return jsonObject
    }

    suspend fun getNoticeData(): Result<NoticeInfo?> {
        // Uses the client id that MomentInitializeTask stored.
        return NoticeUtils.getNoticeInfo(TapMomentInternal.clientId)
    }
}
