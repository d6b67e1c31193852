/*
 * Loads one TapTap banner for a numeric space id and shows it as a full-width strip at the bottom
 * of the host activity's content. The AdInst base drives it through doLoad, doShow and doHide.
 * Each step reports back through onLoad, onShow or onHide. The loaded ad and the view on screen
 * are kept apart, so one loaded ad can be shown and hidden repeatedly.
 */
package com.torlavio.sdk.taptap.ad;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.AdInst;

/**
 * Banner laid over the bottom of the host's activity.
 */
public class BannerAd extends AdInst {
    /**
     * Set only by a successful load; doShow refuses while it is null.
     */
    private TapBannerAd tapBannerAd;
    /**
     * The view last added to the activity. It stays set after hiding, which is why doHide checks
     * its parent rather than null alone.
     */
    private View bannerView;

    @Override
    protected void doInit() {

    }

    @Override
    protected void doLoad(String adId) {
        // A new loader is made for every load, on the host's context.
        TapAdNative tapAdNative = TapAdManager.get().createAdNative(MARSDK.getInstance().getContext());

        // If adId is not an integer, the request uses space id 0 and the failure is only logged.
        int spaceId = 0;
        try {
            spaceId = Integer.parseInt(adId);
        } catch (Exception e) {
            Log.d("MARSDK-AD", "BannerAd spaceId:" + spaceId + " Exception:" + e.toString());
        }
        AdRequest adRequest = new AdRequest.Builder()
                .withSpaceId(spaceId)
                .build();
        tapAdNative.loadBannerAd(adRequest, new TapAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("MARSDK-AD", "BannerAd onError:" + code + "==" + message);
                // The failure reason joins code and message with "==", so code 40 and message busy
                // give "40==busy".
                onLoad(false, code + "==" + message);
            }

            @Override
            public void onBannerAdLoad(TapBannerAd ad) {
                tapBannerAd = ad;
                onLoad(true, null);
            }
        });
    }

    @Override
    protected void doShow() {
        if (tapBannerAd == null) {
            Log.d("MARSDK-AD", "BannerAd tapBannerAd is null");
            onShow(false, null);
            return;
        }
        // Any banner already on screen is removed first, so showing twice leaves a single view;
        // AdPluginTest expects exactly one extra child.
        doHide();
        bannerView = tapBannerAd.getBannerView();
        // Width fills the parent, height wraps the banner, and the gravity pins it to the bottom.
        MARSDK.getInstance().getContext().addContentView(bannerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        onShow(true, null);
    }

    @Override
    protected void doHide() {
        // Hiding with nothing on screen reports nothing. onHide fires only when a view was
        // actually removed, including the removal doShow makes before re-adding.
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            onHide();
        }
    }
}
