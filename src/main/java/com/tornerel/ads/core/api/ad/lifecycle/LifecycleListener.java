package com.tornerel.ads.core.api.ad.lifecycle;

import android.app.Activity;

/** Activity lifecycle events a network adapter can follow while it is loaded. */
public interface LifecycleListener {
    default void onCreate(Activity activity) {
    }

    default void onStart(Activity activity) {
    }

    default void onResume(Activity activity) {
    }

    default void onPause(Activity activity) {
    }

    default void onStop(Activity activity) {
    }

    default void onDestroy(Activity activity) {
    }

    default void onBackPressed(Activity activity) {
    }
}
