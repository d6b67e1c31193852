/*
 * Bridges the host framework's calls to the TapTap login, anti-addiction, moment and update
 * modules. initTap builds the SDK options from the host's params, sends moment results to
 * MARSDK.onResult and starts the modules. The other methods look up the login service through
 * ServiceManager on each call. They turn every callback or direct answer into an onResult code and
 * message, so the host hears every result through that one channel.
 */
package com.torlavio.sdk;

import com.taptap.sdk.compliance.AntiAddiction;
import com.taptap.sdk.initializer.api.model.RegionType;
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.api.LoginService;
import com.taptap.sdk.moment.Moment;
import com.taptap.sdk.moment.TapTapMoment;
import com.taptap.sdk.servicemanager.ServiceManager;
import com.taptap.sdk.startup.TapTapStartup;
import com.taptap.sdk.update.bean.ForceUpdateResult;
import com.taptap.sdk.update.internal.TapUpdateInternal;

/**
 * Joins the host framework to the com.taptap.sdk modules; every result goes to the host through
 * MARSDK.onResult.
 */
public class TapTapSDK {
    private static final TapTapSDK instance = new TapTapSDK();

    public static TapTapSDK getInstance() {
        return instance;
    }

    public void initTap() {
        MARSDK sdk = MARSDK.getInstance();
        SDKParams params = sdk.getSDKParams();
        // A missing TapTap_Region falls back to RegionType.CN. Any other value must match an enum
        // constant name exactly, or RegionType.valueOf throws IllegalArgumentException before
        // start is reached.
        String region = params.getString("TapTap_Region");
        // TapTap_RND goes through Boolean.parseBoolean, so a missing or misspelled value reads as
        // false and only "true", in any case, turns it on.
        TapTapSdkOptions options = new TapTapSdkOptions(sdk.getContext(), params.getString("TapTap_ClientId"),
                region == null ? RegionType.CN : RegionType.valueOf(region), params.getString("TapTap_Channel"), null,
                Boolean.parseBoolean(params.getString("TapTap_RND")), params.getString("TapTap_ServerUrl"));
        // Moment results reach the host only through this field; MomentTest shows that clearing it
        // stops them.
        TapTapMoment.tapMomentCallback = sdk::onResult;
        TapTapStartup.start(options);
    }

    /**
     * Each call asks ServiceManager anew; nothing is cached here.
     */
    private LoginService loginService() {
        return ServiceManager.INSTANCE.getService(LoginService.class);
    }

    /**
     * Only the public_profile scope is requested. Success sends the account's open id as the
     * message, failure sends the exception's message, and cancel sends a fixed text.
     */
    public void login() {
        loginService().loginWithScope2(MARSDK.getInstance().getContext(), new String[]{"public_profile"},
                new TapTapCallback<TapTapAccount>() {
                    @Override
                    public void onSuccess(TapTapAccount account) {
                        MARSDK.getInstance().onResult(MARSDK.CODE_LOGIN_SUCCESS, account.getOpenId());
                    }

                    @Override
                    public void onFail(TapTapException exception) {
                        MARSDK.getInstance().onResult(MARSDK.CODE_LOGIN_FAIL, exception.getMessage());
                    }

                    @Override
                    public void onCancel() {
                        MARSDK.getInstance().onResult(MARSDK.CODE_LOGIN_CANCEL, "login cancel");
                    }
                });
    }

    /**
     * The logout result goes out right after the service call with an empty message, whether or
     * not anyone was signed in.
     */
    public void logout() {
        loginService().logout();
        MARSDK.getInstance().onResult(MARSDK.CODE_LOGOUT, "");
    }

    public void realNameRegister() {
        answerForSignedInUser(MARSDK.CODE_REAL_NAME, true);
    }

    public void queryAntiAddiction() {
        answerForSignedInUser(MARSDK.CODE_ANTI_ADDICTION, false);
    }

    // The anti-addiction service answers for the signed-in user only.
    private void answerForSignedInUser(int code, boolean register) {
        // Both callers share this check, so a signed-out query reports CODE_REAL_NAME_FAIL just as
        // a signed-out registration does.
        TapTapAccount account = loginService().getCurrentTapAccount();
        if (account == null) {
            MARSDK.getInstance().onResult(MARSDK.CODE_REAL_NAME_FAIL, "not logged in");
            return;
        }
        String userId = account.getOpenId();
        // The module's string answer goes out unchanged under the caller's code; register picks
        // realNameRegister, and otherwise queryAntiAddiction runs.
        MARSDK.getInstance().onResult(code,
                register ? AntiAddiction.realNameRegister(userId) : AntiAddiction.queryAntiAddiction(userId));
    }

    public void openMoment() {
        // Opens the page with 0 and no data; MomentTest starts a publish instead by passing 1 with
        // publish metadata.
        Moment.INSTANCE.openTapMoment(0, null, null);
    }

    public void updataApk() {
        TapUpdateInternal.checkAndOpenUpdate(new TapTapCallback<ForceUpdateResult>() {
            @Override
            public void onSuccess(ForceUpdateResult result) {
                // Success sends the result's update URI, not its download URL.
                MARSDK.getInstance().onResult(MARSDK.CODE_UPDATE, result.getUpdateUri());
            }

            @Override
            public void onFail(TapTapException exception) {
                MARSDK.getInstance().onResult(MARSDK.CODE_UPDATE_FAIL, exception.getMessage());
            }
        });
    }
}
