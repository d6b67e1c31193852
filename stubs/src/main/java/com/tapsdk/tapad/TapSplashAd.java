// Part of the stand-in for the ad library com.tapsdk.tapad (see TapAdNative).
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class TapSplashAd {
    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }

    private AdInteractionListener listener;

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows for three seconds; a tap skips it. */
    public void show(Activity activity) {
        TextView view = TapAdNative.adView(activity, "Ad - tap to skip");
        view.setOnClickListener(v -> listener.onAdSkip());
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        TapAdNative.MAIN.postDelayed(() -> listener.onAdTimeOver(), 3000);
    }
}
