/*
 * Wraps the retry strategy a call uses; SdkDefault is its only form.
 */
package com.taptap.sdk.kit.internal.http.hanlder

import com.taptap.sdk.common.network.retry.RetryStrategy

sealed class TapHttpRetry(val strategy: RetryStrategy) {
    class SdkDefault(strategy: RetryStrategy) : TapHttpRetry(strategy)
}
