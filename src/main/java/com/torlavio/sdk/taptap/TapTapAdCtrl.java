/*
 * Holds one reward, one native interstitial and one banner ad for the host and forwards show and
 * hide calls to them. InitAd starts the ad SDK once with the TapTap_MediaId param. initAd creates,
 * initialises and loads the three ads, each with its own space-id param. Only the flag getters
 * cope with initAd not having run yet.
 */
package com.torlavio.sdk.taptap;

import android.app.Activity;

import com.tapsdk.tapad.TapAdManager;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.SDKParams;
import com.torlavio.sdk.taptap.ad.BannerAd;
import com.torlavio.sdk.taptap.ad.NativeIntersAd;
import com.torlavio.sdk.taptap.ad.RewardAd;

/**
 * Holds the plug-in's ads; each is loaded with its space id from the host's params.
 */
public class TapTapAdCtrl {
    private static final TapTapAdCtrl inst = new TapTapAdCtrl();
    /**
     * Makes InitAd start the ad SDK only once per process, since the controller is a single static
     * instance.
     */
    private boolean adInited = false;
    private RewardAd rewardAd;
    private NativeIntersAd nativeIntersAd;
    private BannerAd bannerAd;

    public static TapTapAdCtrl Inst() {
        return inst;
    }

    private static SDKParams params() {
        return MARSDK.getInstance().getSDKParams();
    }

    public void InitAd(Activity activity) {
        if (adInited) {
            return;
        }
        TapAdManager.get().init(activity, params().getString("TapTap_MediaId"));
        adInited = true;
    }

    /**
     * Every ad is initialised before any is loaded. Each load reads its own key: TapTap_RewardId,
     * TapTap_NativeIntersId or TapTap_BannerId.
     */
    public void initAd() {
        rewardAd = new RewardAd();
        nativeIntersAd = new NativeIntersAd();
        bannerAd = new BannerAd();
        rewardAd.init();
        nativeIntersAd.init();
        bannerAd.init();
        rewardAd.load(params().getString("TapTap_RewardId"));
        nativeIntersAd.load(params().getString("TapTap_NativeIntersId"));
        bannerAd.load(params().getString("TapTap_BannerId"));
    }

    public void showBanner(int type) {
        bannerAd.show();
    }

    public void hideBanner() {
        bannerAd.hide();
    }

    public void showVideo() {
        rewardAd.show();
    }

    /**
     * False before initAd has run as well as while the ad is not loaded.
     */
    public boolean getVideoFlag() {
        return rewardAd != null && rewardAd.isLoaded();
    }

    public boolean getNativeIntersFlag() {
        return nativeIntersAd != null && nativeIntersAd.isLoaded();
    }

    public void showNativeInters() {
        nativeIntersAd.show();
    }

    /**
     * Only reads the param; nothing here loads a splash.
     */
    public String getSplashId() {
        return params().getString("TapTap_SplashId");
    }
}
