// Part of the stand-in for the ad library com.tapsdk.tapad (see TapAdNative).
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class TapRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();

        void onAdClose();

        void onAdClick();
    }

    private final AdRequest request;
    private RewardAdInteractionListener listener;

    TapRewardVideoAd(AdRequest request) {
        this.request = request;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays for five seconds and then rewards; a tap before that skips it, and verification fails. */
    public void showRewardVideoAd(Activity activity) {
        TextView view = TapAdNative.adView(activity, "Reward video - tap to skip");
        Runnable complete = () -> {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onVideoComplete();
            listener.onRewardVerify(true, request.rewardAmount, request.rewardName, 0, "");
            listener.onAdClose();
        };
        // A tap here skips the video and never reports onAdClick, and onVideoError is never
        // called; in the ad library a tap on the ad reports a click.
        view.setOnClickListener(v -> {
            TapAdNative.MAIN.removeCallbacks(complete);
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onSkippedVideo();
            listener.onRewardVerify(false, request.rewardAmount, request.rewardName, 1, "video skipped");
            listener.onAdClose();
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        TapAdNative.MAIN.postDelayed(complete, 5000);
    }
}
