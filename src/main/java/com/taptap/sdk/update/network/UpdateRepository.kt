/*
 * Fetches the forced-update configuration for the running app using its package name and version
 * code, retries the request with a fixed strategy, and rewrites the result's links before
 * reporting to the callback.
 */
package com.taptap.sdk.update.network

import com.taptap.sdk.common.network.retry.RetryStrategy
import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.utils.DeviceUtils
import com.taptap.sdk.update.bean.ForceUpdateResult
import com.taptap.sdk.update.extension.appendSessionPlaceholder

class UpdateRepository(
    private val apiService: UpdateApiService,
) {
    suspend fun checkForceUpdate(callback: TapTapCallback<ForceUpdateResult>) {
        val packageName = TapTapKit.getContext().packageName
        val version = DeviceUtils.getPackageVersionCode(TapTapKit.getContext())
        try {
            // Preprocessing and onSuccess run inside the retried block, so their exceptions
            // surface there too, not only network errors.
            RetryUtils.retry(RetryStrategy.Fixed()) {
                val result = apiService.checkForceUpdate(packageName, version)
                preprocessResult(result)
                callback.onSuccess(result)
            }
        } catch (e: Throwable) {
            // A null message falls back to the default text.
            callback.onFail(TapTapException(e.message ?: "获取强更配置失败"))
        }
    }

    /**
     * Mutates the result in place, giving each link its own placeholder key.
     */
    private fun preprocessResult(result: ForceUpdateResult) {
        result.updateUri = result.updateUri.appendSessionPlaceholder("sess_id")
        result.updateUrl = result.updateUrl.appendSessionPlaceholder("utm_sid")
        result.download.url = result.download.url.appendSessionPlaceholder("sid")

        // 更新会话ID
        result.updateSessionId()
    }
}
