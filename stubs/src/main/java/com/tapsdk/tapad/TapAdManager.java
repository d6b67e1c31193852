// Stand-in for the ad library (com.tapsdk.tapad), which can't be had here: a space id of 0 or less fails,
// other loads succeed asynchronously on the main thread, and a shown ad is a plain view laid over the activity.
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
