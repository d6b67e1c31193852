/*
 * Filters candidate paths to those naming readable regular files, keeping their order; directories
 * and missing paths drop out.
 */
package com.taptap.sdk.moment.legacy.widget

import android.app.Activity
import java.io.File
import org.json.JSONArray

object FilePicker {
    /** The paths that name readable files. */
    fun getFileValidPathArray(paths: Array<String>, activity: Activity): JSONArray? =
        JSONArray(paths.filter { File(it).isFile && File(it).canRead() })
}
