/*
 * Robolectric tests that drive MainActivity against the AnySDK stubs and read the results from the
 * log: the stubs log under the tag AnySDK, and the game's native callbacks appear under the tag
 * game. Each test starts from a released AnySDK and a fresh activity. The stub singletons outlive
 * each test, so restoreChannel puts the channel back afterwards. logs runs the main looper before
 * reading, so handler posts have executed by then.
 */
package com.norlerio.meiwei;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.anysdk.framework.java.AnySDK;
import com.anysdk.framework.java.AnySDKIAP;
import com.anysdk.framework.java.AnySDKUser;
import com.norlerio.meiwei.data.Config;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @Before
    public void startGame() {
        // Releasing first clears the listeners and user id left by an earlier test on the shared
        // singletons.
        AnySDK.getInstance().release();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = MainActivity.getInstance();
        ShadowLog.clear();
    }

    @After
    public void restoreChannel() {
        // Some tests remove logout or add pay plugins. Adding logout again does no harm because
        // functions is a Set.
        AnySDKUser.getInstance().functions.add("logout");
        List<String> pay = AnySDKIAP.getInstance().getPluginId();
        // Keeps only the first plugin id, the one the pay plugin starts with.
        pay.subList(1, pay.size()).clear();
    }

    private static List<String> logs(String tag) {
        // Runs every task queued on the main looper, so answers posted through handlers are logged
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Signs in, then flushes and clears the resulting logs, so the caller's asserts see only what
     * follows the login.
     */
    private void login() {
        game.initSDK();
        game.login("");
        logs("game");
        ShadowLog.clear();
    }

    /**
     * Polls at most 200 times at 25 ms each, about 5 seconds, for a worker thread's result. Each
     * pass runs the main looper so that the worker's runOnUiThread posts execute.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            logs("game");
        }
    }

    @Test
    public void startTellsTheGameTheVersion() {
        // This activity is built after startGame cleared the log, so exactly one version report is
        // expected.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(asList("nativeVerInfoSuccess 1.0 1"), logs("game"));
    }

    @Test
    public void localStorageReadsBackWhatWasSaved() {
        MainActivity.setLocalStorage("score", "120");
        MainActivity.setLocalStorage("name", "mei");
        assertEquals("120", MainActivity.getLocalStorage("score"));
        assertEquals("mei", MainActivity.getLocalStorage("name"));
        // A key that was never saved reads back as the empty string, not null.
        assertEquals("", MainActivity.getLocalStorage("missing"));
    }

    @Test
    public void netStateIsNoneMobileOrWifi() {
        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        // No active network gives 0. The loop then expects TYPE_MOBILE, which is 0, to give 1, and
        // TYPE_WIFI, which is 1, to give 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, game.getNetState());
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            assertEquals(type + 1, game.getNetState());
        }
    }

    @Test
    public void initSdkStartsAnySdkWithTheAppKeys() {
        game.initSDK();
        assertEquals(asList("nativeInitSuccess 0"), logs("game"));
        assertEquals(asList("init " + Config.ANYSDK_APP_KEY + " " + Config.ANYSDK_APP_SECRET + " " + Config.ANYSDK_PRIVATE_KEY + " " + Config.ANYSDK_LOGIN_SERVER), logs("AnySDK"));
    }

    @Test
    public void loginTellsTheGameWhoLoggedInOnce() {
        game.initSDK();
        game.login("");
        // Two logins must give one report, and the id read afterwards must match the one reported,
        // so the second call may not sign in again. Code 2 is the login-success code.
        game.login("");
        String id = AnySDKUser.getInstance().getUserID();
        assertEquals(asList("nativeInitSuccess 0", "nativeIdSuccess " + id, "nativeChannelSuccess stand-in", "nativeLoginInfoSuccess login success", "nativeLoginSuccess 2"), logs("game"));
    }

    @Test
    public void logoutFallsBackToAccountSwitch() {
        login();
        game.logout("");
        assertEquals(asList("nativeLogoutSuccess logout success"), logs("game"));
        assertFalse(AnySDKUser.getInstance().isLogined());
        // Without logout in the channel, the same call must go through accountSwitch, whose answer
        // message is reported instead.
        AnySDKUser.getInstance().functions.remove("logout");
        login();
        game.logout("");
        assertEquals(asList("nativeLogoutSuccess accountSwitch success"), logs("game"));
    }

    @Test
    public void sdkFunctionsReachTheChannel() {
        game.accountSwitch();
        game.enterPlatform();
        game.showToolBar();
        game.hideToolBar();
        assertEquals(asList("callFunction accountSwitch", "callFunction enterPlatform", "callFunction showToolBar " + Config.TOOL_BAR_PLACE, "callFunction hideToolBar"), logs("AnySDK"));
    }

    @Test
    public void backKeyToastsThenQuitsUnlessTheChannelExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With exit supported, both presses go to the channel's exit, with no toast and no finish.
        AnySDKUser.getInstance().functions.add("exit");
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(asList("callFunction exit", "callFunction exit"), logs("AnySDK"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());

        AnySDKUser.getInstance().functions.remove("exit");
        // Without exit, the first press shows the toast and is consumed, but the process lives on.
        // The second press finishes the activity and kills the process.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        game.onActivityResult(3, 0, null);
        controller.newIntent(new Intent()).pause().resume();
        assertEquals(asList("onActivityResult 3 0", "onNewIntent Intent {  }", "onPause", "onResume"), logs("AnySDK"));

        // With the app's own process listed at background importance, a stop and restart must also
        // call the channel's pause function after onResume.
        RunningAppProcessInfo process = new RunningAppProcessInfo(game.getPackageName(), Process.myPid(), null);
        process.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(game.getSystemService(android.app.ActivityManager.class)).setProcesses(asList(process));
        controller.pause().stop();
        ShadowLog.clear();
        controller.restart().resume();
        assertEquals(asList("onResume", "callFunction pause"), logs("AnySDK"));

        // The init answer is still queued when the log is cleared, so the empty game log below
        // shows that destroy dropped it before the looper ran.
        game.initSDK();
        ShadowLog.clear();
        controller.pause().stop().destroy();
        assertEquals(asList(), logs("game"));
        assertEquals(asList("onPause", "callFunction destroy", "release"), logs("AnySDK"));
    }

    @Test
    public void payGoesToTheOnlyPayPluginElseToasts() {
        login();
        game.recharge("gem", "10", "alipay", "p1", "app", "mei", "order1", "2", "20", "10");
        String pay = logs("AnySDK").toString();
        // Regexes are used because the HashMap prints its entries in no fixed order, and [,}]
        // makes amountPrice=20 match only the whole value.
        assertTrue(pay, pay.matches("\\[payForProduct stand-in pay \\{.*cp_order_id=order1.*}]") && pay.matches(".*amountPrice=20[,}].*"));
        assertEquals(asList("nativeRechargeClose 1"), logs("game"));

        ShadowLog.clear();
        // With two pay plugins the purchase must reach none of them, and the game shows a toast
        // instead.
        AnySDKIAP.getInstance().getPluginId().add("second pay");
        game.recharge("gem", "10", "alipay", "p1", "app", "mei", "order1", "2", "20", "10");
        assertEquals(asList(), logs("AnySDK"));
        assertEquals("不支持多平台支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareReachesTheSdk() {
        game.share("a.png", "http://u", "mei", "http://s", "T", "C", "D", false, "", "", "");
        String share = logs("AnySDK").toString();
        // Shows how the share arguments map to keys: imgPath to imagePath, url to titleUrl, name
        // to site, content to text and desc to comment.
        for (String kv : asList("imagePath=a.png", "titleUrl=http://u", "site=mei", "siteUrl=http://s", "title=T", "text=C", "comment=D")) {
            assertTrue(share, share.startsWith("[share {") && share.contains(kv));
        }
    }

    @Test
    public void downloadHandsTheApkToTheInstallerOrToastsOnFailure() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/meiwei.apk", exchange -> {
            // 11 is the byte length of "new version" in UTF-8. It is sent as Content-Length and
            // becomes the progress bar's maximum.
            exchange.sendResponseHeaders(200, 11);
            exchange.getResponseBody().write("new version".getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            game.downLoadVersion(base + "/meiwei.apk", 7);
            // The download runs on its own thread, so the test polls until the installer start
            // appears.
            waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
            Intent installer = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            File apk = new File(installer.getData().getPath());
            assertTrue(apk.getPath(), apk.getPath().endsWith(CommonConfig.DIR_DOWN_LOAD + "meiwei_7.apk"));
            assertEquals("new version", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

            // No context matches /missing.apk, so the server answers 404, which the download
            // treats as a failure.
            game.downLoadVersion(base + "/missing.apk", 8);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(game).getNextStartedActivity());
        } finally {
            // stop(0) shuts the server at once, whether or not the asserts passed.
            server.stop(0);
        }
    }
}
