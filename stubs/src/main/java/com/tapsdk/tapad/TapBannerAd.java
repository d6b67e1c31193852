// Stand-in for the ad library (com.tapsdk.tapad), which can't be had here: a space id of 0 or less fails,
// other loads succeed asynchronously on the main thread, and a shown ad is a plain view laid over the activity.
package com.tapsdk.tapad;

import android.content.Context;
import android.view.View;

public class TapBannerAd {
    private final View bannerView;

    TapBannerAd(Context context) {
        bannerView = TapAdNative.adView(context, "Ad banner");
    }

    public View getBannerView() {
        return bannerView;
    }
}
