/*
 * Tracks whether the app is in the foreground from Activity lifecycle callbacks and reports the
 * result through a ForegroundListener. A pause sets paused and posts a PauseCheckRunnable to the
 * main looper 500 ms later. A resume clears paused, cancels that check and posts a
 * ResumeCheckRunnable 500 ms later. Moving from one activity to the next within that window
 * therefore reports foreground rather than background. Every report goes through
 * callbackDispatcher, which updates backgrounded before forwarding to the optional listener.
 * Callers get the shared instance with getInstance and call register to start receiving callbacks.
 */
package com.prirato.sdk.core.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.prirato.sdk.core.codec.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public final class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    public static ForegroundMonitor instance = null;
    public ForegroundListener listener;
    public Context context;
    public Handler handler;
    /**
     * Started-minus-stopped activity count, incremented in onActivityStarted and decremented in
     * onActivityStopped.
     */
    public AtomicInteger startedCount = new AtomicInteger(0);
    public PauseCheckRunnable pauseTask;
    public ResumeCheckRunnable resumeTask;
    /**
     * Weak, so this process-wide instance does not keep the last resumed Activity alive. It is
     * null until the first resume, and that null can reach onForeground.
     */
    public WeakReference<Activity> resumedActivity = null;

    /**
     * Set false only by the pause check after a delayed pause, and set true on every resume.
     */
    public boolean foreground;
    /**
     * True after a background report and false after a foreground report.
     */
    public boolean backgrounded = false;
    public boolean paused;

    /**
     * Both runnables report through here so that backgrounded is updated before the external
     * listener, which may be null, is told.
     */
    public ForegroundListener callbackDispatcher = new ForegroundListener() {
        @Override
        public void onForeground(WeakReference<Activity> activity) {
            Logger2.debug(StringDecoder.decode(""));
            backgrounded = false;
            if (listener != null) {
                listener.onForeground(activity);
            }
        }

        @Override
        public void onBackground() {
            Logger2.debug(StringDecoder.decode(""));
            backgrounded = true;
            if (listener != null) {
                listener.onBackground();
            }
        }
    };

    /**
     * Posted 500 ms after each resume. A later resume within that window cancels and re-posts it,
     * so a burst of resumes gives one foreground report.
     */
    public final class ResumeCheckRunnable implements Runnable {

        public void run() {
            if (callbackDispatcher != null) {
                callbackDispatcher.onForeground(resumedActivity);
            }
        }
    }

    /**
     * Held by the pause check while it reads and updates foreground, and by onActivityResumed
     * while it schedules the resume check.
     */
    public final Object lock = new Object();

    /**
     * Runs after a pause; reports background if no activity was resumed in the meantime.
     */
    public final class PauseCheckRunnable implements Runnable {

        public final ForegroundMonitor monitor;

        public PauseCheckRunnable(ForegroundMonitor monitor) {
            this.monitor = monitor;
        }

        public void run() {

            synchronized (monitor.lock) {

                // Still paused 500 ms after onActivityPaused with no resume to cancel this task
                // (for example, the user left the app), so foreground flips to false and
                // background is reported. Otherwise foreground is reported.
                if (monitor.foreground && monitor.paused) {
                    monitor.foreground = false;

                    if (callbackDispatcher != null) {
                        callbackDispatcher.onBackground();
                    }
                } else {
                    if (callbackDispatcher != null) {
                        callbackDispatcher.onForeground(resumedActivity);
                    }
                }
            }
        }
    }

    /**
     * Starts as foreground and not paused. Only the application context is kept, so a null context
     * leaves context null and register then does nothing.
     */
    public ForegroundMonitor(Context context) {
        foreground = true;
        paused = false;

        handler = new Handler(Looper.getMainLooper());
        resumeTask = new ResumeCheckRunnable();

        if(context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Returns the one shared instance. Only the first call's context is used; later arguments are
     * ignored.
     */
    public static ForegroundMonitor getInstance (Context paramContext) {
        synchronized (ForegroundMonitor.class) {
            if (instance == null) {
                synchronized (ForegroundMonitor.class) {
                    if (instance == null) {
                        instance = new ForegroundMonitor(paramContext);
                    }
                }
            }
        }

        return instance;
    }

    public void register() {
        try {
            // Takes effect only when the stored context is an Application. Unregistering first
            // keeps repeated register calls from adding this object twice.
            if (context instanceof Application) {
                ((Application) context).unregisterActivityLifecycleCallbacks(this);
                ((Application) context).registerActivityLifecycleCallbacks(this);
            }
        } catch (Exception|Error e) {
            // Any Exception or Error from registration is logged and not rethrown.
            Logger2.debug(StringDecoder.decode("") + e);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Set before scheduling so that the delayed check sees it; the next resume clears it.
        paused = true;

        // Only the newest pause check stays pending, because an earlier one is cancelled before a
        // new one is posted.
        if (pauseTask != null) {
            handler.removeCallbacks(pauseTask);
        }

        pauseTask = new PauseCheckRunnable(this);
        // The 500 ms delay lets one activity pause while the next resumes without a background
        // report.
        handler.postDelayed(pauseTask, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Stored so that the resume check reports this activity.
        this.resumedActivity = new WeakReference<>(activity);
        foreground = true;
        paused = false;

        // Cancelling the pending pause check is what stops an activity switch from reporting
        // background.
        if (pauseTask != null) {
            handler.removeCallbacks(pauseTask);
        }

        synchronized (lock) {

            // foreground was set true just above, so the resume check is re-posted to fire 500 ms
            // after the latest resume.
            if (foreground) {
                handler.removeCallbacks(resumeTask);
                handler.postDelayed(resumeTask, 500);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if(startedCount != null) {
            startedCount.incrementAndGet();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(startedCount != null) {
            startedCount.decrementAndGet();
        }
    }

    /**
     * Receives foreground reports and background reports. A foreground report carries the last
     * resumed activity as a weak reference that may be null or cleared.
     */
    public interface ForegroundListener {
        void onForeground(WeakReference<Activity> paramWeakReference);

        void onBackground();
    }
}
