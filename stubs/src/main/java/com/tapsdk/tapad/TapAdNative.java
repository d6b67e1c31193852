// Stand-in for the ad library (com.tapsdk.tapad), which can't be had here: a space id of 0 or less fails,
// other loads succeed asynchronously on the main thread, and a shown ad is a plain view laid over the activity.
package com.tapsdk.tapad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TapAdNative {
    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TapSplashAd ad);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TapFeedAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TapBannerAd ad);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TapAdNative(Context context) {
        this.context = context;
    }

    private void load(AdRequest request, ErrorListener listener, Runnable onLoad) {
        MAIN.post(() -> {
            if (TapAdManager.get().mediaId == null) {
                listener.onError(-2, "the ad library is not initialised");
            } else if (request.spaceId <= 0) {
                listener.onError(-1, "invalid space id " + request.spaceId);
            } else {
                onLoad.run();
            }
        });
    }

    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        load(request, listener, () -> listener.onSplashAdLoad(new TapSplashAd()));
    }

    public void loadFeedAd(AdRequest request, FeedAdListener listener) {
        load(request, listener, () -> listener.onFeedAdLoad(Collections.singletonList(new TapFeedAd(context, request.spaceId))));
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        // Loaded and cached are reported together here because no video is downloaded; the ad
        // library reports the cache only once the video file is ready.
        load(request, listener, () -> {
            TapRewardVideoAd ad = new TapRewardVideoAd(request);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        load(request, listener, () -> listener.onBannerAdLoad(new TapBannerAd(context)));
    }

    // Nothing plays in these plain ads, so there is nothing to pause, resume or free.
    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }

    static TextView adView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
