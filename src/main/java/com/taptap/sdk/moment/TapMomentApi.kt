/*
 * Makes a new HTTP client on each call, aimed at the configured serverUrl or else the moment host.
 */
package com.taptap.sdk.moment

import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.http.TapHttpClient
import com.taptap.sdk.moment.wrapper.MomentHostUtils

internal object TapMomentApi {
    fun getNetApi() = TapHttpClient(TapTapKit.options.serverUrl ?: MomentHostUtils.getMomentUrl())
}
