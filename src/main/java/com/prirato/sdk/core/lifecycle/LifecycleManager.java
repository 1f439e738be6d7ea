package com.prirato.sdk.core.lifecycle;

import com.tornerel.ads.core.api.ad.lifecycle.LifecycleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the adapters' activity-lifecycle listeners; null and repeated registrations are ignored. */
public class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public void register(LifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(LifecycleListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /** A copy, for the lifecycle dispatcher to call. */
    public List<LifecycleListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
