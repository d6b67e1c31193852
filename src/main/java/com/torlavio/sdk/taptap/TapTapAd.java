/*
 * Implements the IMgg ad interface for TapTap by forwarding banner, reward-video and
 * native-interstitial calls to the TapTapAdCtrl singleton, and by launching TaptapSplashActivity
 * for splash ads. Construction calls InitAd with the activity at once and initAd one second later.
 * Interstitial, interstitial-video, big-native, float-icon, lucency, native-splash and
 * navigate-paster flags return false, and their show and hide calls do nothing beyond logging.
 * setListener ignores its listener.
 */
package com.torlavio.sdk.taptap;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.IAdListener;
import com.torlavio.sdk.gg.IMgg;

public class TapTapAd implements IMgg{
    private static final String TAG = "MARSDK-AD";

    public TapTapAd(Activity pContext){
        TapTapAdCtrl.Inst().InitAd(pContext);
        // The second init step waits 1000 ms; the no-argument Handler binds to the current
        // thread's Looper, so this constructor must run on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                TapTapAdCtrl.Inst().initAd();
            }
        }, 1000);
    }

    @Override
    public boolean isSupportMethod(String pMethodName) {
        // Every method name is reported as supported, including the formats whose flags always
        // return false.
        return true;
    }

    @Override
    public void setListener(IAdListener pAdListener) {

    }

    @Override
    public void showBanner(int type) {
        Log.v(TAG, "TapTapAd showBanner");
        TapTapAdCtrl.Inst().showBanner(type);
    }

    @Override
    public void hideBanner() {
        Log.v(TAG, "TapTapAd hideBanner");
        TapTapAdCtrl.Inst().hideBanner();
    }

    @Override
    public boolean getIntersFlag() {
        Log.v(TAG, "TapTapAd getIntersFlag");
        return false;
    }

    @Override
    public void showInters() {
        Log.v(TAG, "TapTapAd showInters");
    }

    @Override
    public boolean getIntersVideoFlag() {
        Log.v(TAG, "TapTapAd getIntersVideoFlag");
        return false;
    }

    @Override
    public void showIntersVideo() {
        Log.v(TAG, "TapTapAd showIntersVideo");
    }

    @Override
    public void showSplash() {
        Log.v(TAG, "TapTapAd showSplash");
        // Needs MARSDK to hold a current activity, because the splash is started from it.
        Activity activity = MARSDK.getInstance().getContext();
        Intent intent = new Intent(activity, TaptapSplashActivity.class);
        // With gamestart true the splash activity only finishes when the ad ends and does not
        // start a game activity; request code 1001 lets the launching activity's onActivityResult
        // recognize this launch.
        intent.putExtra("gamestart", true);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    public void showVideo() {
        Log.v(TAG, "TapTapAd showVideo");
        TapTapAdCtrl.Inst().showVideo();
    }

    @Override
    public boolean getVideoFlag() {
        Log.v(TAG, "TapTapAd getVideoFlag");
        // Reward-video readiness comes from TapTapAdCtrl.
        return TapTapAdCtrl.Inst().getVideoFlag();
    }

    @Override
    public boolean getBigNativeFlag() {
        Log.v(TAG, "TapTapAd getBigNativeFlag");
        return false;
    }

    @Override
    public void showBigNative() {
        Log.v(TAG, "TapTapAd showBigNative");
    }

    @Override
    public void hideBigNative() {
        Log.v(TAG, "TapTapAd hideBigNative");
    }

    @Override
    public void checkBigNative() {

    }

    @Override
    public boolean getNativeIntersFlag() {
        Log.v(TAG, "TapTapAd getNativeIntersFlag");
        // Native-interstitial readiness also comes from TapTapAdCtrl.
        return TapTapAdCtrl.Inst().getNativeIntersFlag();
    }

    @Override
    public void showNativeInters() {
        Log.v(TAG, "TapTapAd showNativeInters");
        TapTapAdCtrl.Inst().showNativeInters();
    }

    @Override
    public void showNativeBanner() {
        Log.v(TAG, "TapTapAd showNativeBanner");
    }

    @Override
    public void hideNativeBanner() {
        Log.v(TAG, "TapTapAd hideNativeBanner");
    }

    @Override
    public boolean getFloatIconFlag(){
        return false;
    }

    @Override
    public void showFloatIcon(double x, double y) {
        Log.v(TAG, "TapTapAd showFloatIcon");
    }

    @Override
    public void hideFloatIcon() {
        Log.v(TAG, "TapTapAd hideFloatIcon");
    }

    @Override
    public void showNativeLucency(double x, double y) {
    }

    @Override
    public void hideNativeLucency() {
    }

    @Override
    public boolean getNativeSplashFlag() {
        return false;
    }

    @Override
    public void showNativeSplash() {

    }

    @Override
    public boolean getNativeLucencyFlag() {
        return false;
    }

    @Override
    public void checkBannerNative() {}

    @Override
    public boolean getNavigatePasterFlag() {
        return false;
    }

    @Override
    public void showNavigatePaster() {
    }

    @Override
    public void hideNavigatePaster() {
    }

    @Override
    public void reportNavigatePasterClick() {
    }

}
