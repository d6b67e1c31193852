/*
 * Loads and plays a TapTap reward video through the AdInst lifecycle and reports whether the
 * reward was earned. doLoad builds a request from the numeric space ID, a fixed reward name and
 * amount, and the SDK user ID, then keeps the loaded ad. doShow attaches an interaction listener
 * and plays the ad. The SDK's reward verification sets the isReward flag, which is read once, when
 * the ad closes.
 */
package com.torlavio.sdk.taptap.ad;

import android.util.Log;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.AdInst;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;

public class RewardAd extends AdInst {
    private TapAdNative tapAdNative;
    private TapRewardVideoAd tapRewardVideoAd;
    /**
     * Set by onRewardVerify during playback; videoCallback reads it on close and resets it to
     * false.
     */
    private boolean isReward = false;

    @Override
    protected void doInit() {

    }

    @Override
    protected void doLoad(String adId) {
        tapAdNative = TapAdManager.get().createAdNative(MARSDK.getInstance().getContext());

        // A non-numeric adId is logged, and the request is sent with space ID 0.
        int spaceId = 0;
        try {
            spaceId = Integer.parseInt(adId);
        } catch (Exception e) {
            Log.d("MARSDK-AD", "RewardAd spaceId:" + spaceId + " Exception:" + e.toString());
        }
        AdRequest adRequest = new AdRequest.Builder()
                .withSpaceId(spaceId)
                .withRewordName("奖品")
                .withRewordAmount(1)
                .withExtra1("extra_info")
                .withUserId(MARSDK.getInstance().getSDKUserID())
                .build();
        tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("MARSDK-AD", "RewardAd onError:" + code + "==" + message);
                onLoad(false, code + "==" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TapRewardVideoAd ad) {
                // onLoad(true) fires here and again when the video is cached, so one load can
                // report success twice.
                tapRewardVideoAd = ad;
                onLoad(true,null);
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd ad) {
                onLoad(true,null);
            }
        });
    }

    @Override
    protected void doShow() {
        // Without a loaded ad, failure is reported at once and nothing plays.
        if(tapRewardVideoAd == null){
            Log.d("MARSDK-AD","RewardAd tapRewardVideoAd is null");
            onShow(false,null);
            return;
        }
        // The listener is attached before playback starts, so it receives every event of this
        // showing.
        tapRewardVideoAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("MARSDK-AD","RewardAd onAdShow");
                onShow(true,null);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                Log.d("MARSDK-AD","RewardAd onVideoError");
                // A playback error reports a failed show, while the reward result is sent only
                // from onAdClose.
                onShow(false,null);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                isReward = rewardVerify;
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdClose() {
                Log.d("MARSDK-AD","RewardAd onAdClose");
                // The reward result is sent before onHide, so listeners learn the outcome before
                // the hide.
                videoCallback();
                onHide();
            }

            @Override
            public void onAdClick() {
                onClick();
            }
        });
        // Plays on MARSDK's current context at show time.
        tapRewardVideoAd.showRewardVideoAd(MARSDK.getInstance().getContext());
    }

    private void videoCallback() {
        // Sends code 100 with "1" when the reward was verified and "0" otherwise; for example, a
        // close with no verify callback sends "0".
        MARSDK.getInstance().onResult(100, isReward ? "1" : "0");
        onResult(isReward);
        // Reset so the next video starts unrewarded.
        isReward = false;
    }
}
