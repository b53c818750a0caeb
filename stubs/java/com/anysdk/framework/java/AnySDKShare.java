// Stand-in for AnySDK's share plugin: it logs what would be shared.
package com.anysdk.framework.java;

import android.util.Log;

import java.util.Map;

public class AnySDKShare {
    public static void share(Map info) {
        Log.d("AnySDK", "share " + info);
    }
}
