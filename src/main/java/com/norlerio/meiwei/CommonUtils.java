/*
 * Reads the installed package's version name and code through PackageManager, and shows toasts or
 * debug logs on request. The toast helpers hand the toast to the main thread, so callers on worker
 * threads can use them too.
 */
package com.norlerio.meiwei;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

public class CommonUtils {
    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersion(Context context) {
        return packageInfo(context).versionCode;
    }

    /**
     * Flag 0 asks for no extra package data. The checked NameNotFoundException is wrapped in
     * IllegalStateException, so the two getters need no throws clause.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // A test aid: every caller passes false, so it stays silent in a release.
    public static void toastForTest(Context context, String msg, boolean show) {
        if (show) {
            // The Handler is bound to the context's main looper, so the toast is made on the UI
            // thread whichever thread calls this.
            new Handler(context.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void logDebugForCondition(String tag, String msg, boolean show) {
        if (show) {
            Log.d(tag, msg);
        }
    }

    public static void toastInUiThread(Activity activity, String msg) {
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }
}
