/*
 * Loads a TapTap feed ad and shows it as a full-screen native interstitial laid over the current
 * activity's content. doInit captures MARSDK's current activity and installs an activity callback
 * that pauses and resumes the ad loader. doLoad creates a fresh TapAdNative, requests feed ads for
 * the numeric space ID and keeps the first ad. doShow inflates the activity_more_native layout,
 * fills it from that ad and registers the click areas. Results go back through AdInst's onLoad,
 * onShow, onClick and onHide. doShow relies on mActivity from doInit and on the ad kept by a
 * successful doLoad.
 */
package com.torlavio.sdk.taptap.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.base.IActivityCallback;
import com.torlavio.sdk.gg.AdInst;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapFeedAd;

import java.util.ArrayList;
import java.util.List;

public class NativeIntersAd extends AdInst {
    /**
     * Captured in doInit; doShow inflates the overlay into this activity even if MARSDK's current
     * activity has changed since.
     */
    private Activity mActivity;
    /**
     * Replaced on each doLoad; the lifecycle callback and the close button act on whichever loader
     * is current.
     */
    private TapAdNative tapAdNative;
    /**
     * First ad from the latest non-empty load, and null until one arrives.
     */
    private TapFeedAd tapFeedAd;
    /**
     * Root of the overlay from the latest doShow, kept so a later show, the close button or doHide
     * can detach it.
     */
    private View nativeIntersView;

    @Override
    protected void doInit() {
        mActivity = MARSDK.getInstance().getContext();

        MARSDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void onCreate() {}

            @Override
            public void onStart() {}

            @Override
            public void onPause() {
                // Stays null until the first doLoad, so lifecycle events before any load are
                // ignored.
                if (tapAdNative != null) {
                    tapAdNative.pause();
                }
            }

            @Override
            public void onResume() {
                if (tapAdNative != null) {
                    tapAdNative.resume();
                }
            }

            @Override
            public void onNewIntent(Intent intent) {}

            @Override
            public void onStop() {}

            @Override
            public void onDestroy() {}

            @Override
            public void onRestart() {}

            @Override
            public void onBackPressed() {}

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {}

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {}

            @Override
            public void onConfigurationChanged(Configuration configuration) {}

            @Override
            public void attachBaseContext(Context context) {}
        });
    }

    @Override
    protected void doLoad(String adId) {
        // Uses MARSDK's current context at load time, not mActivity.
        tapAdNative = TapAdManager.get().createAdNative(MARSDK.getInstance().getContext());

        // A non-numeric adId is logged, and the request goes out with space ID 0.
        int spaceId = 0;
        try {
            spaceId = Integer.parseInt(adId);
        } catch (Exception e) {
            Log.d("MARSDK-AD", "NativeIntersAd spaceId:" + spaceId + " Exception:" + e.toString());
        }
        AdRequest adRequest = new AdRequest.Builder()
                .withSpaceId(spaceId)
                .build();
        tapAdNative.loadFeedAd(adRequest, new TapAdNative.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<TapFeedAd> ads) {
                Log.d("MARSDK-AD", "NativeIntersAd onFeedAdLoad");
                // An empty list reports a failed load, and tapFeedAd keeps any ad from an earlier
                // load.
                if (!ads.isEmpty()) {
                    //获取广告对象
                    tapFeedAd = ads.get(0);
                    onLoad(true, null);
                } else {
                    onLoad(false, "NativeIntersAd onFeedAdLoad: no ad");
                }
            }
            @Override
            public void onError(int code, String message) {
                Log.d("MARSDK-AD", "NativeIntersAd onError:" + code + "==" + message);
                // The SDK's error code and message become the failure reason.
                onLoad(false, "NativeIntersAd onError:" + code + "==" + message);
            }
        });
    }

    @Override
    protected void doShow() {
        // Without a loaded ad nothing is shown, and neither onShow nor a failure is reported.
        if (tapFeedAd == null) {
            Log.d("MARSDK-AD", "NativeIntersAd tapFeedAd is null");
            return;
        }
        // Detaches the overlay of a previous show, so repeated shows do not stack views.
        if (nativeIntersView != null && nativeIntersView.getParent() != null) {
            ((ViewGroup) nativeIntersView.getParent()).removeView(nativeIntersView);
        }

        // MATCH_PARENT in both directions makes the overlay cover the whole content area.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // The layout and every view ID are looked up by name in the app package at run time;
        // getIdentifier returns 0 for a missing name, so a renamed resource is only noticed when
        // the ad is shown.
        nativeIntersView
                = inflater.inflate(mActivity.getResources().getIdentifier("activity_more_native", "layout", mActivity.getPackageName()), null);
        // addContentView layers the overlay above the activity's existing content instead of
        // replacing it.
        mActivity.addContentView(nativeIntersView, lp);
        LinearLayout layout = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_layout", "id", mActivity.getPackageName()));
        LinearLayout laybrg = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_laybrg", "id", mActivity.getPackageName()));
        ImageView imgview = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_big_img", "id", mActivity.getPackageName()));
        FrameLayout videoView = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_big_video", "id", mActivity.getPackageName()));
        ImageView close = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_close", "id", mActivity.getPackageName()));
        ImageView icon = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_icon_img", "id", mActivity.getPackageName()));
        TextView title = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_title", "id", mActivity.getPackageName()));
        TextView desc = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_desc", "id", mActivity.getPackageName()));
        ImageView adLogo = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_ad_logo", "id", mActivity.getPackageName()));
        ImageView clickbtn = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_btn_bg", "id", mActivity.getPackageName()));
        TextView clickBtnText = nativeIntersView.findViewById(mActivity.getResources().getIdentifier("mar_inters_click_btn", "id", mActivity.getPackageName()));

        // A null or empty title, description or icon URL leaves the layout's own content in place.
        if (tapFeedAd.getTitle() != null && !tapFeedAd.getTitle().equals("")) {
            title.setText(tapFeedAd.getTitle());
        }
        if (tapFeedAd.getDescription() != null && !tapFeedAd.getDescription().equals("")) {
            desc.setText(tapFeedAd.getDescription());
        }
        if (tapFeedAd.getIconUrl() != null && !tapFeedAd.getIconUrl().equals("")) {
            Glide.with(mActivity).load(tapFeedAd.getIconUrl()).into(icon);
        }

        // image mode 2 is a video creative
        if (tapFeedAd.getImageMode() == 2) {
            // Video creatives put the SDK's ad view into the frame and hide the static image.
            videoView.setVisibility(View.VISIBLE);
            imgview.setVisibility(View.GONE);
            if (tapFeedAd.getAdView() != null) {
                // The ad keeps one view, which an earlier show left in its old frame.
                if (tapFeedAd.getAdView().getParent() != null) {
                    ((ViewGroup) tapFeedAd.getAdView().getParent()).removeView(tapFeedAd.getAdView());
                }
                videoView.addView(tapFeedAd.getAdView());
            }
        } else {
            // Any other image mode shows the first entry of the image list, if there is one, and
            // hides the video frame.
            videoView.setVisibility(View.GONE);
            imgview.setVisibility(View.VISIBLE);
            if (tapFeedAd.getImageInfoList() != null && tapFeedAd.getImageInfoList().size() > 0) {
                Glide.with(mActivity).load(tapFeedAd.getImageInfoList().get(0).imageUrl).into(imgview);
            }
        }

        // Closing disposes the current loader and removes the overlay before reporting onHide;
        // tapFeedAd is not cleared here.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tapAdNative != null) {
                    tapAdNative.dispose();
                }
                if (nativeIntersView != null && nativeIntersView.getParent() != null) {
                    ((ViewGroup) nativeIntersView.getParent()).removeView(nativeIntersView);
                }
                onHide();
            }
        });
        // The background layout and the button image are passed as the first three view lists, and
        // the remaining two lists are empty.
        List<View> clicklist = new ArrayList<>();
        clicklist.add(laybrg);
        clicklist.add(clickbtn);
        List<View> list = new ArrayList<>();
        // Interaction is registered with MARSDK's current context, while the overlay sits in
        // mActivity.
        tapFeedAd.registerViewForInteraction(MARSDK.getInstance().getContext(), layout, clicklist, clicklist, clicklist, list, list, new TapFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TapFeedAd tapFeedAd) {
                // A click reports onClick and then onHide, but this callback does not remove the
                // overlay itself.
                onClick();
                onHide();
            }

            @Override
            public void onAdCreativeClick(View view, TapFeedAd tapFeedAd) {
                // Creative clicks are reported the same way as ordinary clicks.
                onClick();
                onHide();
            }

            @Override
            public void onAdShow(TapFeedAd tapFeedAd) {

            }
        });
        // Success is reported as soon as the view is built, not from the SDK's onAdShow, which is
        // empty.
        onShow(true, null);
    }

    @Override
    protected void doHide() {
        // Only detaches the overlay; unlike the close button, it does not dispose the loader or
        // call onHide.
        if (nativeIntersView != null && nativeIntersView.getParent() != null) {
            ((ViewGroup) nativeIntersView.getParent()).removeView(nativeIntersView);
        }
    }
}
