/*
 * Process-wide moment state: client id, region (CN until set) and the current publish session.
 */
package com.taptap.sdk.moment

import com.taptap.sdk.initializer.api.model.RegionType

internal object TapMomentInternal {
    var clientId: String = ""

    var regionType: RegionType = RegionType.CN

    /** Set anew each time a publish starts; the publish outcomes are tracked under it. */
    var currentPublishSessionId: String = ""
}
