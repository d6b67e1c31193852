/*
 * Settings fixed at startup and shared by every module: TapTapStartup stores them in TapTapKit and
 * passes them to each task. Region picks the default hosts, and channel and game version may be
 * absent.
 */
package com.taptap.sdk.initializer.api.option

import android.content.Context
import com.taptap.sdk.initializer.api.model.RegionType

class TapTapSdkOptions(
    val context: Context,
    val clientId: String,
    val region: RegionType,
    val channel: String?,
    val gameVersion: String?,
    /** Selects the R&D hosts (TapTapKit.isRND). */
    val isRND: Boolean = false,
    /** Where set, replaces the region's host for the moment, update and event requests. */
    val serverUrl: String? = null,
)
