/*
 * Fetches the reminder notice for a client from the moment API. getNoticeInfo builds a GET request
 * with a client_id query and sends it through the SDK HTTP call with default retry. It returns the
 * decoded NoticeInfo in a Result. encodeXua supplies the URL-encoded client descriptor that
 * getNoticeInfo appends to client_id.
 */
package com.taptap.sdk.moment.wrapper

import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.moment.TapMomentApi
import com.taptap.sdk.moment.TapMomentInternal
import com.taptap.sdk.moment.legacy.entity.NoticeInfo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import kotlinx.serialization.json.decodeFromJsonElement

internal class NoticeUtils private constructor() {
    companion object {
        suspend fun getNoticeInfo(clientId: String): Result<NoticeInfo?> {
            var xua = ""
            try {
                // If encoding fails, the descriptor is dropped and client_id is sent alone.
                xua = "&X-UA=" + encodeXua()
            } catch (e: UnsupportedEncodingException) {
            }
            val path = "/feed/v1/reminder-with-user"
            // The X-UA part rides inside the client_id value rather than being its own key. Client
            // "abc" gives "abc&X-UA=" followed by the encoded descriptor.
            val data = mapOf<String, String>(Pair("client_id", "$clientId$xua"))
            val header = mapOf<String, String>()

            val request = TapMomentApi.getNetApi().get(path)
            data.forEach { (key, value) -> request.addQuery(key, value) }
            header.forEach { (key, value) -> request.addHeader(key, value) }
            val call = TapHttpCall(
                request,
                TapHttpParser.SdkDefaultParser<NoticeInfo> { json ->
                    try {
                        // A null JSON element or a failed decode yields a null NoticeInfo instead
                        // of an exception; only the failure is logged.
                        json?.let { TapJson.json.decodeFromJsonElement<NoticeInfo?>(it) }
                    } catch (e: Exception) {
                        TapLogger.loge("TapJson", throwable = e)
                        null
                    }
                },
                TapHttpRetry.SdkDefault(request.backoffHandler)
            )
            return call.enqueueResult()
        }

        @Throws(UnsupportedEncodingException::class)
        private fun encodeXua(): String {
            val pn: String = when (TapMomentInternal.regionType) {
                // Only CN gets the domestic product name; every other region, GLOBAL included,
                // gets the international one.
                RegionType.CN -> "itkMoments"
                else -> "itkMomentsIntl"
            }

            val builder = StringBuilder()
            builder.append("V=1&PN=$pn")
            builder.append("&VN_CODE=405090000")
            builder.append("&VN=4.5.9")
            builder.append("&LANG=" + Locale.getDefault().language)
            builder.append("&LOC=" + Locale.getDefault().country)

            // The whole descriptor is encoded as one value, so its '=' and '&' become %3D and %26
            // and stay part of X-UA.
            return URLEncoder.encode(builder.toString(), "UTF-8")
        }
    }
}
