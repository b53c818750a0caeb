/*
 * Runs the Cocos2d-x game activity and links its native library to the AnySDK plugins. onCreate
 * stores the activity in a static field, starts AppEngine and sends the app version to native
 * code. Lifecycle and activity-result callbacks are passed on to PluginWrapper. The
 * IPlatformProtocol methods drive login, logout, payment, sharing and toolbar calls, and post SDK
 * UI calls to the UI thread. The static storage helpers reach SharedPreferences through the stored
 * instance, so they work only after onCreate has run.
 */
package com.norlerio.meiwei;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.anysdk.framework.PluginWrapper;
import com.anysdk.framework.java.AnySDK;
import com.anysdk.framework.java.AnySDKIAP;
import com.anysdk.framework.java.AnySDKParam;
import com.anysdk.framework.java.AnySDKShare;
import com.anysdk.framework.java.AnySDKUser;
import com.norlerio.meiwei.data.Config;
import com.norlerio.meiwei.engine.AnySDKEngine;
import com.norlerio.meiwei.engine.AppEngine;
import com.norlerio.meiwei.utils.MwUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity implements IPlatformProtocol {
    /**
     * Name of the private preferences file shared by setLocalStorage and getLocalStorage.
     */
    public static final String PREFS_NAME = "MEIWEI";
    public static final String TAG = "meiwei";
    /**
     * Set in onCreate; getInstance returns null before that, so the static storage helpers would
     * throw if called earlier.
     */
    public static MainActivity meiweiInstance;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means no press
     * yet.
     */
    private long mLastClickBackTime = 0;
    /**
     * Cleared by onStop when the process has left the foreground, and set again in onResume after
     * the "pause" call.
     */
    private boolean isAppForeground = true;

    static {
        // The static initializer loads the library before any native method below can be called.
        System.loadLibrary("meiwei");
    }

    /**
     * The native methods below pass results into the loaded library; this class itself calls only
     * nativeVerInfoSuccess.
     */
    public static native void nativeChannelSuccess(String channel);

    public static native void nativeIdSuccess(String id);

    public static native void nativeInitSuccess(int code);

    public static native void nativeKeySuccess(String key);

    public static native void nativeLoginInfoSuccess(String loginInfo);

    public static native void nativeLoginSuccess(int code);

    public static native void nativeLogoutSuccess(String info);

    public static native void nativeRechargeClose(int code);

    public static native void nativeVerInfoSuccess(String versionName, int versionCode);

    public static void setLocalStorage(String key, String value) {
        SharedPreferences preferences = getInstance().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit();
    }

    public static String getLocalStorage(String key) {
        // A missing key returns an empty string, so callers cannot tell an unset key from one
        // stored as empty.
        return getInstance().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString(key, "");
    }

    public static MainActivity getInstance() {
        return meiweiInstance;
    }

    @Override // org.cocos2dx.lib.Cocos2dxActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "*****************onCreate");
        super.onCreate(savedInstanceState);
        // Assigned before AppEngine.init and the native call, so code they reach can already use
        // getInstance.
        meiweiInstance = this;
        AppEngine.sharedInstance().init(this);
        nativeVerInfoSuccess(CommonUtils.getVersionName(this), CommonUtils.getVersion(this));
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets SDK plugins receive results from activities they started.
        PluginWrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second press of the back key within one second quits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When callFunc("exit") returns true, the two-press logic is skipped. Otherwise,
            // presses at 1000 ms and 1800 ms are 800 ms apart, which is not over 1000, so the app
            // shuts down. Presses at 1000 ms and 2500 ms are 1500 ms apart, so the toast shows
            // again and the time becomes 2500.
            if (!AnySDKEngine.callFunc("exit")) {
                long curTime = System.currentTimeMillis();
                if (this.mLastClickBackTime <= 0 || curTime - this.mLastClickBackTime > 1000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    this.mLastClickBackTime = curTime;
                } else {
                    AppEngine.sharedInstance().shutDown();
                }
            }
            // The back key is always consumed, so the default finish of the activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        PluginWrapper.onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        PluginWrapper.onResume();
        // Only a stop during which the process left the foreground clears the flag, so "pause" is
        // sent once on return from the background and not on every resume.
        if (!this.isAppForeground) {
            AnySDKEngine.callFunc("pause");
            this.isAppForeground = true;
        }
    }

    @Override // android.app.Activity
    protected void onPause() {
        PluginWrapper.onPause();
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        if (!isAppOnForeground()) {
            this.isAppForeground = false;
        }
    }

    /**
     * Scans running processes for one named after the package with foreground importance. A null
     * process list counts as not foreground.
     */
    public boolean isAppOnForeground() {
        boolean isOnForeground = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String strAPPPkgName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(strAPPPkgName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isOnForeground = true;
            }
        }
        return isOnForeground;
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // AppEngine is reset before the superclass teardown; the SDK destroy call and the AnySDK
        // release follow it.
        AppEngine.sharedInstance().reset();
        super.onDestroy();
        AnySDKEngine.callFunc("destroy");
        AnySDK.getInstance().release();
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public boolean checkLastLogin(String strJsonArg) {
        // Always reports true and ignores the argument.
        return true;
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void login(String strJsonArg) {
        // Does nothing if a user is already logged in. Otherwise the SDK login runs on the UI
        // thread; the argument is not used.
        if (!AnySDKUser.getInstance().isLogined()) {
            runOnUiThread(new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    CommonUtils.toastForTest(MainActivity.this, "调用了登录接口", false);
                    AnySDKUser.getInstance().login();
                }
            });
        }
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void logout(String strJsonArg) {
        CommonUtils.logDebugForCondition("meiwei", "********1", false);
        // Account switch is tried only when the logout call returns false.
        if (AnySDKEngine.callFunc("logout")) {
            CommonUtils.logDebugForCondition("meiwei", "********2", false);
            CommonUtils.toastForTest(this, "support logout", false);
        } else if (AnySDKEngine.callFunc("accountSwitch")) {
            CommonUtils.logDebugForCondition("meiwei", "********3", false);
            CommonUtils.toastForTest(this, "support AccountSwitch", false);
        }
        CommonUtils.logDebugForCondition("meiwei", "********5", false);
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void recharge(String strJsonArg, int cmd, String cbURL, int price, float taxPrice, float cutOff) {
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void downLoadVersion(String strURL, int verCode) {
        // The URL and version code go unchanged to VersionUpdater.
        VersionUpdater.getInstance().show(strURL, verCode);
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void enterPlatform() {
        AnySDKEngine.callFunc("enterPlatform");
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void showToolBar() {
        // The toolbar position comes from Config.TOOL_BAR_PLACE and is passed wrapped in an
        // AnySDKParam.
        AnySDKEngine.callFunc("showToolBar", new AnySDKParam(Config.TOOL_BAR_PLACE));
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void hideToolBar() {
        AnySDKEngine.callFunc("hideToolBar");
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void shutDown() {
        AppEngine.sharedInstance().shutDown();
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void initSDK() {
        CommonUtils.toastForTest(this, "开始初始化", false);
        // AppEngine's handler is given to the SDK init, so SDK callbacks are delivered through
        // that handler.
        AnySDKEngine.getInstance().init(this, AppEngine.sharedInstance().getHandler());
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void accountSwitch() {
        AnySDKEngine.callFunc("accountSwitch");
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void recharge(String productName, String productAmount, String method, String purchaseId, String appId, String username, String cp_order_id, String counts, String amountPrice, String productUnitPrice) {
        // Payment needs exactly one IAP plugin. With zero or with two plugins the size is not 1,
        // so only the toast appears and no payment starts.
        if (AnySDKIAP.getInstance().getPluginId().size() != 1) {
            CommonUtils.toastInUiThread(this, "不支持多平台支付");
        } else {
            // The product map is built on the calling thread and declared final so the Runnable
            // can capture it. The payment then goes to the plugin at index 0.
            final Map<String, String> proInfo = MwUtils.createAnySDKProductInfo(productName, productAmount, method, purchaseId, appId, username, cp_order_id, counts, amountPrice, productUnitPrice);
            runOnUiThread(new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    AnySDKIAP.getInstance().payForProduct(AnySDKIAP.getInstance().getPluginId().get(0), proInfo);
                }
            });
        }
    }

    @Override // com.norlerio.meiwei.IPlatformProtocol
    public void share(String imgPath, String url, String name, String siteUrl, String title, String content, String desc, boolean forceRefresh, String radio, String type, String position) {
        final Map<String, String> hashMap = new HashMap<>();
        // Arguments are mapped to SDK keys: url to titleUrl, name to site, content to text and
        // desc to comment. forceRefresh, radio, type and position are not put in the map.
        hashMap.put("title", title);
        hashMap.put("titleUrl", url);
        hashMap.put("site", name);
        hashMap.put("siteUrl", siteUrl);
        hashMap.put("text", content);
        hashMap.put("comment", desc);
        hashMap.put("imagePath", imgPath);
        runOnUiThread(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                AnySDKShare.share(hashMap);
            }
        });
    }

    // 0: no network, 1: mobile, 2: wifi
    public int getNetState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return 0;
        }
        // A null result means there is no active network, which is reported as 0.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return 0;
        }
        // Any other connection type reports 0, the same as no network.
        switch (activeNetworkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return 1;
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            default:
                return 0;
        }
    }
}
