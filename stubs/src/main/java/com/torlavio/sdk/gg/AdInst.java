// Stand-in for the host framework's ad base class (the host is not served anywhere): it runs the ad's
// steps and keeps whether the ad is loaded, which the flags read.
package com.torlavio.sdk.gg;

public abstract class AdInst {
    private boolean loaded;

    protected abstract void doInit();

    protected abstract void doLoad(String adId);

    protected abstract void doShow();

    protected void doHide() {
    }

    public void init() {
        doInit();
    }

    public void load(String adId) {
        doLoad(adId);
    }

    public void show() {
        doShow();
    }

    public void hide() {
        doHide();
    }

    public boolean isLoaded() {
        return loaded;
    }

    protected void onLoad(boolean success, String msg) {
        loaded = success;
    }

    protected void onShow(boolean success, String msg) {
    }

    protected void onHide() {
    }

    protected void onClick() {
    }

    protected void onResult(boolean rewarded) {
    }
}
