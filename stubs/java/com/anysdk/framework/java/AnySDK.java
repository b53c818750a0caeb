// Stand-in for AnySDK, the channel framework (not rebuilt): one channel that starts at once.
// Each AnySDK stand-in logs what it got under the tag "AnySDK".
package com.anysdk.framework.java;

import android.app.Activity;
import android.util.Log;

import com.anysdk.framework.UserWrapper;

public class AnySDK {
    private static final AnySDK instance = new AnySDK();

    public static AnySDK getInstance() {
        return instance;
    }

    public void init(Activity activity, String appKey, String appSecret, String privateKey, String loginServer) {
        Log.d("AnySDK", "init " + appKey + " " + appSecret + " " + privateKey + " " + loginServer);
        AnySDKUser.getInstance().answer(UserWrapper.ACTION_RET_INIT_SUCCESS, "init success");
    }

    public String getChannelId() {
        return "stand-in";
    }

    public void release() {
        Log.d("AnySDK", "release");
        AnySDKUser.getInstance().setListener(null);
        AnySDKUser.getInstance().userId = null;
        AnySDKIAP.getInstance().setListener(null);
    }
}
