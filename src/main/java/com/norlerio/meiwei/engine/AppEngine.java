/*
 * Holds the running MainActivity and a Handler on the main looper for the rest of the app. init
 * must run first, because getHandler, shutDown and reset all use what it stores. reset drops
 * pending posts and the activity, and shutDown finishes the activity and then kills the process.
 */
package com.norlerio.meiwei.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.norlerio.meiwei.MainActivity;

public class AppEngine {
    private static final AppEngine instance = new AppEngine();
    private MainActivity activity;
    private Handler handler;

    public static AppEngine sharedInstance() {
        return instance;
    }

    public void init(MainActivity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    public void shutDown() {
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    public void reset() {
        // Passing null removes every pending callback and message on this handler, so nothing
        // queued on it runs after reset.
        handler.removeCallbacksAndMessages(null);
        activity = null;
    }
}
