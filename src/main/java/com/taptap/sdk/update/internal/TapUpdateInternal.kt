/*
 * Checks the update server for a forced update and opens its link. init builds a Retrofit service
 * on the kit's shared OkHttp client, with a converter that unwraps the success/data envelope, and
 * must run before any check. checkAndOpenUpdate queries on an IO coroutine, then on the main
 * thread opens the store link, falling back to the web link, and reports success.
 */
package com.taptap.sdk.update.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.update.bean.ForceUpdateResult
import com.taptap.sdk.update.network.UpdateApiService
import com.taptap.sdk.update.network.UpdateRepository
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

object TapUpdateInternal {
    private lateinit var context: Context
    private lateinit var repository: UpdateRepository

    fun init(context: Context, options: TapTapSdkOptions) {
        this.context = context
        // serverUrl overrides both region hosts; Retrofit needs a base URL whose path ends in "/",
        // so a serverUrl with a path must end in one.
        val host = options.serverUrl
            ?: if (options.region == RegionType.CN) "https://update.example" else "https://update-global.example"
        val retrofit = Retrofit.Builder().baseUrl(host).client(TapHttpCall.client).addConverterFactory(EnvelopeConverter).build()
        repository = UpdateRepository(retrofit.create(UpdateApiService::class.java))
    }

    /** Checks for a forced update off the main thread and opens its link on the main thread. */
    @JvmStatic
    fun checkAndOpenUpdate(callback: TapTapCallback<ForceUpdateResult>) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.checkForceUpdate(object : TapTapCallback<ForceUpdateResult> {
                override fun onSuccess(result: ForceUpdateResult) {
                    // Posted to the main looper so the activity start and the success callback run
                    // on the main thread.
                    Handler(Looper.getMainLooper()).post {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(result.updateUri))
                        // When no installed app handles updateUri, the web link is opened instead.
                        if (intent.resolveActivity(context.packageManager) == null) intent.data = Uri.parse(result.updateUrl)
                        // NEW_TASK is needed because the stored context need not be an Activity.
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        callback.onSuccess(result)
                    }
                }

                // Failures are forwarded as they come and are not moved to the main thread.
                override fun onFail(exception: TapTapException) = callback.onFail(exception)
            })
        }
    }

    /** Reads the server's {"success":…, "data":…} answers as the kit's HTTP calls do. */
    private object EnvelopeConverter : Converter.Factory() {
        /**
         * Handles every return type: the envelope check throws TapTapException on failure, and a
         * missing data field fails at !!.
         */
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
            Converter<ResponseBody, Any> { body ->
                TapHttpParser.SdkDefaultParser { TapJson.json.decodeFromJsonElement(serializer(type), it!!) }
                    .parse(body.string())
            }
    }
}
