// Stand-in for the device's advertising-ID services (the OAID service and the Google advertising ID),
// which can't be had here: it answers as a device without those services does, with no ID.
package com.taptap.sdk.db

import android.content.Context

internal object AdvertisingIds {
    fun getOAID(context: Context): String? = null

    fun getGAID(context: Context): String? = null
}
