package com.prirato.sdk.core.lifecycle;

import android.app.Activity;

import com.tornerel.ads.core.api.ad.lifecycle.LifecycleListener;

/** Passes the app's activity lifecycle events to the listeners registered in LifecycleManager. */
public class ActivityLifecycleDispatcher {
    private static final ActivityLifecycleDispatcher INSTANCE = new ActivityLifecycleDispatcher();

    public static ActivityLifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
        for (LifecycleListener listener : LifecycleManager.getInstance().getListeners()) {
            listener.onCreate(activity);
        }
    }

    public void onStart(Activity activity) {
        for (LifecycleListener listener : LifecycleManager.getInstance().getListeners()) {
            listener.onStart(activity);
        }
    }

    public void onResume(Activity activity) {
        for (LifecycleListener listener : LifecycleManager.getInstance().getListeners()) {
            listener.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        for (LifecycleListener listener : LifecycleManager.getInstance().getListeners()) {
            listener.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        for (LifecycleListener listener : LifecycleManager.getInstance().getListeners()) {
            listener.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (LifecycleListener listener : LifecycleManager.getInstance().getListeners()) {
            listener.onDestroy(activity);
        }
    }

    public void onBackPressed(Activity activity) {
        for (LifecycleListener listener : LifecycleManager.getInstance().getListeners()) {
            listener.onBackPressed(activity);
        }
    }
}
