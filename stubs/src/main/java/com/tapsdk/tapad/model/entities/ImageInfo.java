// Stand-in for the ad library (com.tapsdk.tapad), which can't be had here: a space id of 0 or less fails,
// other loads succeed asynchronously on the main thread, and a shown ad is a plain view laid over the activity.
package com.tapsdk.tapad.model.entities;

public class ImageInfo {
    public final String imageUrl;

    public ImageInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
