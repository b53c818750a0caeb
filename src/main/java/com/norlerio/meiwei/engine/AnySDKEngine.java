/*
 * Connects AnySDK to the game. init registers listeners on the user and pay plugins, then starts
 * AnySDK with the keys from Config. Each plugin answer is posted to the given Handler, so the
 * game's native callbacks run on that handler's thread whichever thread the plugin answered on.
 * User answers are sorted by code into init, login and logout callbacks, while pay answers pass
 * their code straight to nativeRechargeClose. callFunc runs a named user-plugin function only when
 * the channel reports it as supported.
 */
package com.norlerio.meiwei.engine;

import android.app.Activity;
import android.os.Handler;

import com.anysdk.framework.UserWrapper;
import com.anysdk.framework.java.AnySDK;
import com.anysdk.framework.java.AnySDKIAP;
import com.anysdk.framework.java.AnySDKParam;
import com.anysdk.framework.java.AnySDKUser;
import com.norlerio.meiwei.MainActivity;
import com.norlerio.meiwei.data.Config;

/** Starts AnySDK and hands each of its answers to the game on the engine's handler. */
public class AnySDKEngine {
    private static final AnySDKEngine instance = new AnySDKEngine();

    public static AnySDKEngine getInstance() {
        return instance;
    }

    public void init(Activity activity, Handler handler) {
        // The listeners are set before AnySDK init because init can answer immediately; registered
        // afterwards, the init result could be missed.
        AnySDKUser.getInstance().setListener((code, msg) -> handler.post(() -> onUserResult(code, msg)));
        AnySDKIAP.getInstance().setListener((code, msg) -> handler.post(() -> MainActivity.nativeRechargeClose(code)));
        AnySDK.getInstance().init(activity, Config.ANYSDK_APP_KEY, Config.ANYSDK_APP_SECRET, Config.ANYSDK_PRIVATE_KEY, Config.ANYSDK_LOGIN_SERVER);
    }

    /**
     * Codes not listed are ignored. On login success the game receives the user id, the channel id
     * and the message before the login code, so it already holds them when nativeLoginSuccess
     * arrives.
     */
    private static void onUserResult(int code, String msg) {
        switch (code) {
            case UserWrapper.ACTION_RET_INIT_SUCCESS:
            case UserWrapper.ACTION_RET_INIT_FAIL:
                MainActivity.nativeInitSuccess(code);
                break;
            case UserWrapper.ACTION_RET_LOGIN_SUCCESS:
                MainActivity.nativeIdSuccess(AnySDKUser.getInstance().getUserID());
                MainActivity.nativeChannelSuccess(AnySDK.getInstance().getChannelId());
                MainActivity.nativeLoginInfoSuccess(msg);
                MainActivity.nativeLoginSuccess(code);
                break;
            case UserWrapper.ACTION_RET_LOGIN_FAIL:
            case UserWrapper.ACTION_RET_LOGIN_CANCEL:
                // Failure and cancel share one callback, so the game tells them apart only by the
                // code's value.
                MainActivity.nativeLoginSuccess(code);
                break;
            case UserWrapper.ACTION_RET_LOGOUT_SUCCESS:
            case UserWrapper.ACTION_RET_ACCOUNTSWITCH_SUCCESS:
                MainActivity.nativeLogoutSuccess(msg);
                break;
        }
    }

    public static boolean callFunc(String func) {
        return callFunc(func, null);
    }

    /**
     * Returns false without calling anything when the channel lacks func, leaving the caller free
     * to take another route.
     */
    public static boolean callFunc(String func, AnySDKParam param) {
        if (!AnySDKUser.getInstance().isFunctionSupported(func)) {
            return false;
        }
        if (param == null) {
            AnySDKUser.getInstance().callFunction(func);
        } else {
            AnySDKUser.getInstance().callFunction(func, param);
        }
        return true;
    }
}
