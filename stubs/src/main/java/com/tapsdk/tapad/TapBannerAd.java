// Part of the stand-in for the ad library com.tapsdk.tapad (see TapAdNative).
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
