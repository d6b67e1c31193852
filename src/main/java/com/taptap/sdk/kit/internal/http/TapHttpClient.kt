/*
 * Builds requests against one base URL: get joins base and path, and the returned request collects
 * query and header values until build makes an OkHttp Request.
 */
package com.taptap.sdk.kit.internal.http

import com.taptap.sdk.common.network.retry.RetryStrategy
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** The kit's HTTP entry for one host. */
class TapHttpClient(private val baseUrl: String) {
    /**
     * Only trailing slashes of the base are dropped and none is added, so the path must start with
     * "/": base "api/" with path "/x" gives "api/x".
     */
    fun get(path: String) = TapHttpRequest(baseUrl.trimEnd('/') + path)
}

class TapHttpRequest(url: String) {
    private val url = url.toHttpUrl().newBuilder()
    private val builder = Request.Builder()
    val backoffHandler: RetryStrategy = RetryStrategy.Fixed()

    fun addQuery(key: String, value: String) {
        url.addQueryParameter(key, value)
    }

    fun addHeader(key: String, value: String) {
        builder.addHeader(key, value)
    }

    fun build(): Request = builder.url(url.build()).build()
}
