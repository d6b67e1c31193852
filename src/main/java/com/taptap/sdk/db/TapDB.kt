/*
 * Sends analytics events through a singleton that keeps the options from init. Each event merges
 * PredefinedProvider's properties with the caller's, wraps them with the event name and client id,
 * and posts them as JSON. Every event runs on a new IO coroutine, so trackEvent returns at once
 * and events may arrive in any order.
 */
package com.taptap.sdk.db

import com.taptap.sdk.db.properties.PredefinedProvider
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class TapDB private constructor() {
    /**
     * Set by init from the startup task; every other method reads it and throws if init has not
     * run.
     */
    private lateinit var options: TapTapSdkOptions
    private val eventContext = EventContext()

    internal fun init(options: TapTapSdkOptions) {
        this.options = options
    }

    fun getOAID(): String? = AdvertisingIds.getOAID(options.context)

    fun getGAID(): String? = AdvertisingIds.getGAID(options.context)

    /** Sends one event, its own properties over the predefined ones, as a JSON POST off the main thread. */
    fun trackEvent(name: String, properties: Map<String, Any?>, isAutomatically: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // Map plus keeps the right side on key clashes, so a caller's property replaces a
            // predefined one of the same name.
            val all = PredefinedProvider(options).provide(eventContext, isAutomatically) + properties
            val event = JSONObject().put("name", name).put("client_id", options.clientId)
                .put("properties", JSONObject(all))
            val host = options.serverUrl
                ?: if (options.region == RegionType.CN) "https://event.example" else "https://event-global.example"
            val request = Request.Builder().url("$host/event")
                .post(event.toString().toRequestBody("application/json".toMediaType())).build()
            // The response is closed unread; any exception from the call is caught here and the
            // event is not sent again.
            runCatching { TapHttpCall.client.newCall(request).execute().close() }
        }
    }

    companion object {
        private val instance = TapDB()

        @JvmStatic
        fun getInstance() = instance
    }
}
