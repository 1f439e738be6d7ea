// Stand-in for the AppLovin MAX SDK (not served here): what its interstitial and rewarded ads share.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxAdImpl;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * A load completes on the main thread and reports onAdLoaded. A show reports, on the main thread,
 * onAdDisplayed, the impression's revenue (0), what the format adds (onShown) and onAdHidden.
 * Listeners are read when a callback is delivered, so a listener set while a load is running
 * receives its result.
 */
abstract class FullscreenAd<L extends MaxAdListener> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final String adUnitId;
    private final MaxAdFormat format;

    private volatile L listener;
    private volatile MaxAdRevenueListener revenueListener;
    private volatile MaxAd loadedAd;
    private volatile boolean ready;
    private volatile boolean destroyed;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** Called between the revenue report and onAdHidden of a show. */
    void onShown(L listener, MaxAd ad) {
    }

    public void setListener(L listener) {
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
            MaxAd ad = new MaxAdImpl(adUnitId, format);
            loadedAd = ad;
            ready = true;
            L l = listener;
            if (l != null) {
                l.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        final MaxAd ad = loadedAd;
        if (!isReady() || ad == null) {
            mainHandler.post(() -> {
                L l = listener;
                if (l != null) {
                    l.onAdDisplayFailed(ad, new MaxErrorImpl(-1, "Ad not ready to show"));
                }
            });
            return;
        }
        ready = false;
        mainHandler.post(() -> {
            L l = listener;
            if (l != null) {
                l.onAdDisplayed(ad);
            }
            MaxAdRevenueListener r = revenueListener;
            if (r != null) {
                r.onAdRevenuePaid(ad);
            }
            l = listener;
            if (l != null) {
                onShown(l, ad);
            }
            l = listener;
            if (l != null) {
                l.onAdHidden(ad);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
