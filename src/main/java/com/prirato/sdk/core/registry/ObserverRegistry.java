package com.prirato.sdk.core.registry;

import com.prirato.sdk.core.observer.ImpressionObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Process-wide list of impression observers; safe to read while others register. */
public final class ObserverRegistry {
    private static final ObserverRegistry INSTANCE = new ObserverRegistry();
    private final List<ImpressionObserver> observers = new CopyOnWriteArrayList<ImpressionObserver>();

    private ObserverRegistry() {
    }

    public static ObserverRegistry getInstance() {
        return INSTANCE;
    }

    public void register(ImpressionObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(ImpressionObserver observer) {
        observers.remove(observer);
    }

    public Iterable<ImpressionObserver> getObservers() {
        return observers;
    }
}
