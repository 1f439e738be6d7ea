/*
 * Provides two shared handlers, one on a dedicated background HandlerThread and one on the main
 * looper, with helpers that post Runnables to either.
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.prirato.sdk.core.adcallbacks.TextHelper;

/**
 * 线程调度器封装类
 */

public class ThreadUtils {
    /**
     * Runs every posted task in order on that single background thread.
     */
    public static final Handler backgroundHandler;
    public static final Handler mainHandler;

    static {
        // The thread must be started before getLooper, which returns its looper only once the
        // thread is alive. It is never quit, so it lives as long as the process.
        HandlerThread handlerThread = new HandlerThread(TextHelper.normalize(""));
        handlerThread.start();
        backgroundHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void postToBackground(Runnable action) {
        if (backgroundHandler != null) {
            backgroundHandler.post(action);
        }
    }

    public static void postToMain(Runnable action) {
        if (mainHandler != null) {
            mainHandler.post(action);
        }
    }

    /**
     * delayMillis is measured from the moment of posting.
     */
    public static void postToMainDelayed(Runnable action, long delayMillis) {
        if (mainHandler != null) {
            mainHandler.postDelayed(action, delayMillis);
        }
    }
}
