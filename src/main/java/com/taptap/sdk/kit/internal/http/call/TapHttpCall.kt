/*
 * Runs one kit request to a parsed result on the IO dispatcher, building a fresh OkHttp Request
 * for each try, executing it, parsing the body and retrying by the given strategy. Every failure,
 * including the parser's TapTapException, comes back as a failed Result rather than a throw.
 */
package com.taptap.sdk.kit.internal.http.call

import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.kit.internal.http.TapHttpRequest
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class TapHttpCall<T>(
    private val request: TapHttpRequest,
    private val parser: TapHttpParser<T>,
    private val retry: TapHttpRetry,
) {
    suspend fun enqueueResult(): Result<T?> = withContext(Dispatchers.IO) {
        runCatching {
            RetryUtils.retry(retry.strategy) {
                // use closes the response even when parsing throws; a missing body fails the try
                // at !!.
                client.newCall(request.build()).execute().use { parser.parse(it.body!!.string()) }
            }
        }
    }

    companion object {
        /** The one HTTP client of the kit, its events and the update check. */
        val client = OkHttpClient()
    }
}
