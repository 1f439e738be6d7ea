/*
 * Routes full-screen ad events to the listener registered under an ad id, through one shared
 * instance from getInstance. Callers register a listener for an id, events for that id are
 * forwarded to it, and unregistering removes it; each dispatch method looks the id up and does
 * nothing when no listener is registered.
 */
package com.prirato.sdk.core.ads;

import com.prirato.sdk.core.adcallbacks.AdError2;
import com.prirato.sdk.core.adcallbacks.FullScreenAdListener;

import java.util.HashMap;
import java.util.Map;

public class AdCallbackDispatcher {
    //单例
    public static AdCallbackDispatcher instance;

    /**
     * One listener per ad id; registering the same id again replaces the earlier listener.
     */
    public Map<String, FullScreenAdListener> callbacks = new HashMap<>();

    public static AdCallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (AdCallbackDispatcher.class) {
                if (instance == null) {
                    instance = new AdCallbackDispatcher();
                }
            }
        }
        return instance;
    }

    public void registerCallback(String adId, FullScreenAdListener callback) {
        callbacks.put(adId, callback);
    }

    public void unregisterCallback(String adId) {
        callbacks.remove(adId);
    }

    /**
     * Same lookup pattern as the other dispatch methods: an unknown or unregistered id is silently
     * ignored.
     */
    public void dispatchAdClicked(String adId) {
        FullScreenAdListener callback = callbacks.get(adId);
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    public void dispatchAdClosed(String adId) {
        FullScreenAdListener callback = callbacks.get(adId);
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    /**
     * The error object is passed unchanged to onAdShowFailed.
     */
    public void dispatchAdShowFailed(String adId, AdError2 e) {
        FullScreenAdListener callback = callbacks.get(adId);
        if (callback != null) {
            callback.onAdShowFailed(e);
        }
    }

    public void dispatchAdShown(String adId) {
        FullScreenAdListener callback = callbacks.get(adId);
        if (callback != null) {
            callback.onAdShown();
        }
    }

}
