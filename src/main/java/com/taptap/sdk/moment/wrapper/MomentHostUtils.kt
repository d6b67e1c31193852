/*
 * Picks the moment feed's base URL from two switches: GLOBAL region or not, and whether the kit
 * reports its development mode. That gives four hosts.
 */
package com.taptap.sdk.moment.wrapper

import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.moment.TapMomentInternal
import kotlin.jvm.JvmStatic

internal object MomentHostUtils {

    @JvmStatic
    fun getMomentUrl(): String {
        // Any region other than GLOBAL, CN included, uses the non-global hosts.
        return when (TapMomentInternal.regionType) {
            RegionType.GLOBAL -> {
                if (TapTapKit.isRND()) {
                    "https://feed-global-dev.example"
                } else {
                    "https://feed-global.example"
                }
            }

            else -> {
                if (TapTapKit.isRND()) {
                    "https://feed-dev.example"
                } else {
                    "https://feed.example"
                }
            }
        }
    }
}
