package com.taptap.sdk.moment

import com.taptap.sdk.initializer.api.model.RegionType

internal object TapMomentInternal {
    var clientId: String = ""

    // A field, so that the one value is set as regionType and read through getRegionType().
    @JvmField
    var regionType: RegionType = RegionType.CN

    /** Set anew each time a publish starts; the publish outcomes are tracked under it. */
    var currentPublishSessionId: String = ""

    fun getRegionType(): RegionType = regionType
}
