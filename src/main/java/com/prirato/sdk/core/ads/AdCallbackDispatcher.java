package com.prirato.sdk.core.ads;

import com.prirato.sdk.core.adcallbacks.AdError2;
import com.prirato.sdk.core.adcallbacks.FullScreenAdListener;
import com.prirato.sdk.core.adcallbacks.RewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class AdCallbackDispatcher {
    //单例
    public static AdCallbackDispatcher instance;

    /**
     * Keyed by ad id. Registering the same id again replaces the earlier listener.
     */
    public Map<String, FullScreenAdListener> callbacks = new HashMap<>();

    /**
     * Listeners of video ads (rewarded, or interstitial video), keyed by the bid's request id. The
     * video activity hands them to its player and reports shown, clicked and closed through the
     * dispatch methods below, which reach both kinds of listener.
     */
    public Map<String, RewardedAdListener> videoCallbacks = new HashMap<>();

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

    /**
     * Until this runs, the listener stays referenced by the shared instance.
     */
    public void unregisterCallback(String adId) {
        callbacks.remove(adId);
    }

    public void registerVideoCallback(String adId, RewardedAdListener callback) {
        videoCallbacks.put(adId, callback);
    }

    /**
     * The video listener registered for this id, or null.
     */
    public RewardedAdListener getAdListener(String adId) {
        return videoCallbacks.get(adId);
    }

    /**
     * The video ad's screen is gone for good (called after closed): both listeners for the id are
     * released.
     */
    public void dispatchVideoFinished(String adId) {
        videoCallbacks.remove(adId);
        callbacks.remove(adId);
    }

    /**
     * The video could not be played: reported as a show failure with code 5.
     */
    public void dispatchPlaybackFailed(String adId) {
        dispatchAdShowFailed(adId, AdError2.ofCode5("PLAYBACK_FAILED"));
    }

    /**
     * Unknown or already unregistered ids are silently ignored by every dispatch method.
     */
    public void dispatchAdClicked(String adId) {
        FullScreenAdListener callback = callbacks.get(adId);
        if (callback != null) {
            callback.onAdClicked();
        }
        RewardedAdListener videoCallback = videoCallbacks.get(adId);
        if (videoCallback != null) {
            videoCallback.onAdClicked();
        }
    }

    public void dispatchAdClosed(String adId) {
        FullScreenAdListener callback = callbacks.get(adId);
        if (callback != null) {
            callback.onAdClosed();
        }
        RewardedAdListener videoCallback = videoCallbacks.get(adId);
        if (videoCallback != null) {
            videoCallback.onAdClosed();
        }
    }

    public void dispatchAdShowFailed(String adId, AdError2 e) {
        FullScreenAdListener callback = callbacks.get(adId);
        if (callback != null) {
            callback.onAdShowFailed(e);
        }
        RewardedAdListener videoCallback = videoCallbacks.get(adId);
        if (videoCallback != null) {
            videoCallback.onAdShowFailed(e);
        }
    }

    public void dispatchAdShown(String adId) {
        FullScreenAdListener callback = callbacks.get(adId);
        if (callback != null) {
            callback.onAdShown();
        }
        RewardedAdListener videoCallback = videoCallbacks.get(adId);
        if (videoCallback != null) {
            videoCallback.onAdShown();
        }
    }

}
