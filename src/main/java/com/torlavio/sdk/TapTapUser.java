/*
 * Adapts the TapTap login SDK to the MARUserAdapter user interface and registers itself as the
 * special-interface handler, so user calls are forwarded to the TapTapSDK singleton. The
 * constructor runs initTap before registering, login is posted to the main thread, and the other
 * calls forward on the caller's thread. Game-center, channel and similar hooks return defaults or
 * do nothing.
 */
package com.torlavio.sdk;

import android.app.Activity;

import com.torlavio.sdk.plugin.MARSpecialInterface;
import com.torlavio.sdk.utils.Arrays;

public class TapTapUser extends MARUserAdapter implements ISpecialInterface{
    /**
     * isSupportMethod reports only these three names as supported.
     */
    private String[] supportedMethods = {"login", "switchLogin", "updateApk"};

    public TapTapUser(Activity pContext){
        // Initialization comes first, and the registration then routes special-interface calls to
        // this instance.
        TapTapSDK.getInstance().initTap();
        MARSpecialInterface.getInstance().setSpecialInterface(this);
    }

    @Override
    public void switchLogin() {
        // Logs out before logging in again, so the new login replaces the current session.
        TapTapSDK.getInstance().logout();
        TapTapSDK.getInstance().login();
    }

    @Override
    public void login() {
        // The SDK login is posted through runOnMainThread instead of running on the caller's
        // thread.
        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TapTapSDK.getInstance().login();
            }
        });
    }

    @Override
    public void logout() {
        TapTapSDK.getInstance().logout();
    }

    @Override
    public void realNameRegister() {
        TapTapSDK.getInstance().realNameRegister();
    }

    @Override
    public void queryAntiAddiction() {
        TapTapSDK.getInstance().queryAntiAddiction();
    }

    @Override
    public boolean isSupportMethod(String pMethodName) {
        return Arrays.contain(supportedMethods, pMethodName);
    }

    @Override
    public boolean isFromGameCenter(Activity activity) {
        return false;
    }

    @Override
    public void showGameCenter(Activity activity) {

    }

    @Override
    public void showPostDetail(Activity activity, String postId, String extra) {

    }

    @Override
    public void performFeature(Activity activity, String feature) {

    }

    @Override
    public void callSpecailFunc(Activity activity, String name, SDKParams params) {

    }

    @Override
    public String getOtherChannel(Activity activity) {
        // No other channel is reported.
        return null;
    }

    @Override
    public void gotoMoreGame() {

    }

    @Override
    public void openMoment() {
        TapTapSDK.getInstance().openMoment();
    }

    @Override
    public void updateApk() {
        TapTapSDK.getInstance().updataApk();
    }
}
