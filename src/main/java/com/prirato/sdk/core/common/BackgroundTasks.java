/*
 * Holds a main-thread Handler and a lazily created worker Handler on its own HandlerThread, which
 * runs delayed tasks off the main thread.
 */
package com.prirato.sdk.core.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.prirato.sdk.core.codec.StringDecoder;

public final class BackgroundTasks {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler workerHandler = null;

    /**
     * Synchronized so that concurrent first calls create only one HandlerThread. The thread is
     * started before its looper is read.
     */
    public static synchronized void postDelayed(final Runnable runnable, long delayTillRun) {
        // Lazily setup the worker handler
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
            thread.start();
            workerHandler = new Handler(thread.getLooper());
        }

        workerHandler.postDelayed(runnable, delayTillRun);
    }
}
