// Stand-in for the host framework's special-feature interface (the host is not served anywhere).
package com.torlavio.sdk;

import android.app.Activity;

public interface ISpecialInterface {
    boolean isFromGameCenter(Activity activity);

    void showGameCenter(Activity activity);

    void showPostDetail(Activity activity, String postId, String extra);

    void performFeature(Activity activity, String feature);

    void callSpecailFunc(Activity activity, String name, SDKParams params);

    String getOtherChannel(Activity activity);

    void gotoMoreGame();

    void openMoment();
}
