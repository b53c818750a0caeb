// Stand-in for AnySDK's pay plugin, a billing stand-in: every payment answers unpaid.
package com.anysdk.framework.java;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class AnySDKIAP {
    private static final AnySDKIAP instance = new AnySDKIAP();
    // PayWrapper's answer for a payment that failed.
    private static final int PAYRESULT_FAIL = 1;
    private final ArrayList<String> pluginIds = new ArrayList<>(Arrays.asList("stand-in pay"));
    private AnySDKListener listener;

    public static AnySDKIAP getInstance() {
        return instance;
    }

    public void setListener(AnySDKListener listener) {
        this.listener = listener;
    }

    public ArrayList<String> getPluginId() {
        return pluginIds;
    }

    public void payForProduct(String pluginId, Map<String, String> info) {
        Log.d("AnySDK", "payForProduct " + pluginId + " " + info);
        if (listener != null) {
            listener.onCallBack(PAYRESULT_FAIL, "unpaid");
        }
    }
}
