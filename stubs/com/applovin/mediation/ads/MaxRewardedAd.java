// Stand-in for the AppLovin MAX SDK (not served here): a rewarded ad, one shared instance per ad unit.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxAdImpl;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * getInstance returns the same object for an ad unit until that object is destroyed. A load
 * completes on the main thread and reports onAdLoaded. A show reports, on the main thread,
 * onAdDisplayed, the impression's revenue (0), the video start and completion and the reward, then
 * onAdHidden. The reward has an empty label and
 * amount 0, since no server configures one.
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;

    private volatile MaxRewardedAdListener listener;
    private volatile MaxAdRevenueListener revenueListener;
    private volatile MaxAd loadedAd;
    private volatile boolean ready;
    private volatile boolean destroyed;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        synchronized (INSTANCES) {
            MaxRewardedAd ad = INSTANCES.get(adUnitId);
            if (ad == null) {
                ad = new MaxRewardedAd(adUnitId);
                INSTANCES.put(adUnitId, ad);
            }
            return ad;
        }
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            MaxAd ad = new MaxAdImpl(adUnitId, MaxAdFormat.REWARDED);
            loadedAd = ad;
            ready = true;
            MaxRewardedAdListener l = listener;
            if (l != null) {
                l.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        final MaxAd ad = loadedAd;
        if (!isReady() || ad == null) {
            mainHandler.post(() -> {
                MaxRewardedAdListener l = listener;
                if (l != null) {
                    l.onAdDisplayFailed(ad, new MaxErrorImpl(-1, "Ad not ready to show"));
                }
            });
            return;
        }
        ready = false;
        mainHandler.post(() -> {
            MaxRewardedAdListener l = listener;
            if (l != null) {
                l.onAdDisplayed(ad);
            }
            MaxAdRevenueListener r = revenueListener;
            if (r != null) {
                r.onAdRevenuePaid(ad);
            }
            l = listener;
            if (l != null) {
                l.onRewardedVideoStarted(ad);
                l.onRewardedVideoCompleted(ad);
                l.onUserRewarded(ad, MaxRewardImpl.create("", 0));
            }
            l = listener;
            if (l != null) {
                l.onAdHidden(ad);
            }
        });
    }

    /** Stops this object; a later getInstance for the same ad unit returns a new one. */
    public void destroy() {
        destroyed = true;
        ready = false;
        synchronized (INSTANCES) {
            if (INSTANCES.get(adUnitId) == this) {
                INSTANCES.remove(adUnitId);
            }
        }
    }
}
