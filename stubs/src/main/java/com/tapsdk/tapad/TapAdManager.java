// Part of the stand-in for the ad library com.tapsdk.tapad (see TapAdNative).
package com.tapsdk.tapad;

import android.content.Context;

public class TapAdManager {
    private static final TapAdManager instance = new TapAdManager();
    String mediaId;

    public static TapAdManager get() {
        return instance;
    }

    public void init(Context context, String mediaId) {
        this.mediaId = mediaId;
    }

    public TapAdNative createAdNative(Context context) {
        return new TapAdNative(context);
    }
}
