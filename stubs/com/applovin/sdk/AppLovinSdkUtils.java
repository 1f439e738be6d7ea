// Stand-in for the AppLovin MAX SDK (not served here): small helpers, here running work on the main thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinSdkUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task now when already on the main thread, otherwise posts it to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
