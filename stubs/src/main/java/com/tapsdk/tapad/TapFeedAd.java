// Part of the stand-in for the ad library com.tapsdk.tapad (see TapAdNative).
package com.tapsdk.tapad;

import android.content.ContentResolver;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.Collections;
import java.util.List;

public class TapFeedAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TapFeedAd ad);

        void onAdCreativeClick(View view, TapFeedAd ad);

        void onAdShow(TapFeedAd ad);
    }

    private final int spaceId;
    /** Even space ids serve a video creative, which is this one view. */
    private final View videoView;

    TapFeedAd(Context context, int spaceId) {
        this.spaceId = spaceId;
        videoView = spaceId % 2 == 0 ? TapAdNative.adView(context, "Video ad") : null;
    }

    public String getTitle() {
        return "Sponsored";
    }

    public String getDescription() {
        return "An ad for space " + spaceId;
    }

    public String getIconUrl() {
        return "";
    }

    /** 2: a video, 3: one large image. */
    public int getImageMode() {
        return videoView != null ? 2 : 3;
    }

    public View getAdView() {
        return videoView;
    }

    public List<ImageInfo> getImageInfoList() {
        return Collections.singletonList(new ImageInfo(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://android/drawable/sym_def_app_icon"));
    }

    /**
     * Only the click views get a listener here, so onAdCreativeClick never fires; the ad library
     * also reports taps on the creative views.
     */
    public void registerViewForInteraction(Context context, ViewGroup container, List<View> clickViews,
            List<View> creativeViews, List<View> otherViews1, List<View> otherViews2, List<View> otherViews3,
            AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        TapAdNative.MAIN.post(() -> listener.onAdShow(this));
    }
}
