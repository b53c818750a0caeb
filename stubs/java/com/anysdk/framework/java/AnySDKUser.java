// Stand-in for AnySDK's user plugin: the channel signs a user in at once, with an id made for the session.
package com.anysdk.framework.java;

import android.util.Log;

import com.anysdk.framework.UserWrapper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class AnySDKUser {
    private static final AnySDKUser instance = new AnySDKUser();
    // The functions that the channel supports; it has no exit dialog of its own.
    public final Set<String> functions = new HashSet<>(Arrays.asList("logout", "accountSwitch", "enterPlatform", "showToolBar", "hideToolBar", "pause", "destroy"));
    private AnySDKListener listener;
    String userId;

    public static AnySDKUser getInstance() {
        return instance;
    }

    public void setListener(AnySDKListener listener) {
        this.listener = listener;
    }

    void answer(int code, String msg) {
        if (listener != null) {
            listener.onCallBack(code, msg);
        }
    }

    /**
     * Signs in and answers before returning, whereas the real user plugin opens the channel's
     * login screen and answers later through the listener.
     */
    public void login() {
        userId = UUID.randomUUID().toString();
        Log.d("AnySDK", "login " + userId);
        answer(UserWrapper.ACTION_RET_LOGIN_SUCCESS, "login success");
    }

    public boolean isLogined() {
        return userId != null;
    }

    public String getUserID() {
        return userId;
    }

    public boolean isFunctionSupported(String func) {
        return functions.contains(func);
    }

    public void callFunction(String func) {
        Log.d("AnySDK", "callFunction " + func);
        if (func.equals("logout") || func.equals("accountSwitch")) {
            userId = null;
            answer(func.equals("logout") ? UserWrapper.ACTION_RET_LOGOUT_SUCCESS : UserWrapper.ACTION_RET_ACCOUNTSWITCH_SUCCESS, func + " success");
        }
    }

    public void callFunction(String func, AnySDKParam param) {
        Log.d("AnySDK", "callFunction " + func + " " + param);
    }
}
