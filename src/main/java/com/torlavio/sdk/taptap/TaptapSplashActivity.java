/*
 * Shows a TapTap splash ad in its own activity, then either finishes back to the activity that
 * launched it or starts the game activity. onCreate reads the gamestart extra and initializes
 * TapTapAdCtrl with this activity. 500 ms later it loads the splash ad for the space ID that
 * TapTapAdCtrl supplies. A load error, a skip and a time-over all end in startGameActivity, and
 * the isStart flag lets that method run only once.
 */
package com.torlavio.sdk.taptap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;

public class TaptapSplashActivity extends Activity {
    protected static final String TAG = "MARSDK-TaptapSplashAd";
    /**
     * True when launched by TapTapAd.showSplash; the splash then only finishes instead of starting
     * a new activity.
     */
    private boolean gameStart = false;
    /**
     * Set once the splash has handed off, so a later error, skip or time-over callback does
     * nothing.
     */
    private boolean isStart=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            gameStart = this.getIntent().getBooleanExtra("gamestart", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initializes with this splash activity, so the ad controller is ready before loadAd asks
        // it for the splash ID.
        TapTapAdCtrl.Inst().InitAd(this);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadAd();
            }
        }, 500);
    }

    private void loadAd() {
        TapAdNative tapAdNative = TapAdManager.get().createAdNative(TaptapSplashActivity.this);

        // A null or non-numeric splash ID is logged, spaceId stays 0, and the request is still
        // sent.
        int spaceId = 0;
        try {
            spaceId = Integer.parseInt(TapTapAdCtrl.Inst().getSplashId());
        } catch (Exception e) {
            Log.d(TAG, "SplashActivity spaceId:" + spaceId + " Exception:" + e.toString());
        }
        AdRequest adRequest = new AdRequest.Builder()
                .withSpaceId(spaceId)
                .build();
        tapAdNative.loadSplashAd(adRequest, new TapAdNative.SplashAdListener() {
            public void onError(int code, String message) {
                Log.d(TAG, "SplashActivity onError" + code + "==" + message);
                // A failed load skips straight to the hand-off, so the user is not left on a blank
                // splash.
                startGameActivity();
            }

            @Override
            public void onSplashAdLoad(TapSplashAd ad) {
                Log.d(TAG, "SplashActivity onSplashAdLoad");
                ad.setSplashInteractionListener(new TapSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "SplashActivity onAdSkip");
                        startGameActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "SplashActivity onAdTimeOver");
                        startGameActivity();
                    }
                });
                // After the ad is shown, only a skip or a time-over ends the splash.
                ad.show(TaptapSplashActivity.this);
            }
        });
    }

    private void startGameActivity(){
        if (isStart){
            return;
        }
        // Finishing returns to the activity that called startActivityForResult.
        if (gameStart){
            finish();
            isStart=true;
            return;
        }

        com.torlavio.sdk.log.Log.d(TAG, "splash activity to next activity");
        try {
            // The class is looked up by name at run time; if the lookup or startActivity throws,
            // the splash still finishes but no game activity starts.
            Class<?> clazz = Class.forName("{MARSDK_Game_Activity}");
            Intent intent=new Intent(TaptapSplashActivity.this,clazz);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
        isStart=true;
    }
}
