// Stand-in for AnySDK's PluginWrapper: it logs each activity event that reaches the plugins.
package com.anysdk.framework;

import android.content.Intent;
import android.util.Log;

public class PluginWrapper {
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("AnySDK", "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onNewIntent(Intent intent) {
        Log.d("AnySDK", "onNewIntent " + intent);
    }

    public static void onResume() {
        Log.d("AnySDK", "onResume");
    }

    public static void onPause() {
        Log.d("AnySDK", "onPause");
    }
}
