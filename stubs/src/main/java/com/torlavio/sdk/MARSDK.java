// Stand-in for the host framework that loads this plug-in, which is not served anywhere: it keeps the
// game's activity and params, runs on the main thread, and hands each result to the game's listener.
package com.torlavio.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torlavio.sdk.base.IActivityCallback;

public class MARSDK {
    public static final int CODE_LOGIN_SUCCESS = 4;
    public static final int CODE_LOGIN_FAIL = 5;
    public static final int CODE_LOGIN_CANCEL = 6;
    public static final int CODE_LOGOUT = 8;
    public static final int CODE_REAL_NAME = 20;
    public static final int CODE_REAL_NAME_FAIL = 21;
    public static final int CODE_ANTI_ADDICTION = 22;
    public static final int CODE_UPDATE = 30;
    public static final int CODE_UPDATE_FAIL = 31;

    public interface ResultListener {
        void onResult(int code, String msg);
    }

    private static final MARSDK instance = new MARSDK();
    private Activity context;
    private SDKParams params;
    private ResultListener listener;
    private IActivityCallback activityCallback;
    private String userId;

    public static MARSDK getInstance() {
        return instance;
    }

    public void init(Activity context, SDKParams params, ResultListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return params;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setActivityCallback(IActivityCallback callback) {
        activityCallback = callback;
    }

    // The game's activity forwards its pause and resume here.
    public void onPause() {
        if (activityCallback != null) activityCallback.onPause();
    }

    public void onResume() {
        if (activityCallback != null) activityCallback.onResume();
    }

    public String getSDKUserID() {
        return userId;
    }

    public void onResult(int code, String msg) {
        if (code == CODE_LOGIN_SUCCESS) userId = msg;
        if (code == CODE_LOGOUT) userId = null;
        listener.onResult(code, msg);
    }
}
