/*
 * Watches one AppLovin MAX native load for NativeAdManager and retries it with a doubling delay. A
 * failure first runs the base adapter. It then either schedules owner.startLoad again with twice
 * the last delay or, once that reaches 64000, drops the unit from owner.loadingAds. A success
 * moves the entry from loadingAds to readyAds with its ad and ecpm. It then calls
 * owner.showReadyAd when the weakly held activity and container are still usable and autoShow is
 * set.
 */
package com.prirato.sdk.core.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.prirato.sdk.core.applovin.MaxAdLoader;
import com.prirato.sdk.core.common.BackgroundTasks;
import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.debug.DebugLog;
import com.prirato.sdk.core.codec.StringDecoder;

import java.lang.ref.WeakReference;

public final class ApplovinRetryListener extends NativeAdManager.AdListenerAdapter {
    public final NativeAdManager owner;
    /**
     * Either reference may be cleared before the load finishes; get() then returns null and
     * canShow keeps the ad cached instead of shown.
     */
    public final WeakReference activityRef;
    public final WeakReference containerRef;
    public final boolean autoShow;
    public final String adUnitId;
    public final int configId;
    public final AdListener listener2;
    /**
     * Holds the delay that scheduled this attempt; the next retry waits twice this value.
     */
    public final int retryDelay;
    /**
     * All retries reuse this entry and its single MaxNativeAdLoader.
     */
    public final NativeAdManager.CachedAd cacheEntry;

    public ApplovinRetryListener(NativeAdManager owner, AdListener listener, String adUnitId, WeakReference activityRef, WeakReference containerRef, boolean autoShow, int configId, AdListener listener2, int retryDelay, NativeAdManager.CachedAd cacheEntry) {
        super(listener);
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.activityRef = activityRef;
        this.containerRef = containerRef;
        this.autoShow = autoShow;
        this.configId = configId;
        this.listener2 = listener2;
        this.retryDelay = retryDelay;
        this.cacheEntry = cacheEntry;
    }

    @Override  // com.prirato.sdk.core.nativead.NativeAdManager$AdListenerAdapter
    public final void onNativeAdLoadFailed(String unitId, MaxError maxError) {
        // The base adapter reports onLoadFail to the caller on every failed attempt, including
        // ones that will be retried.
        super.onNativeAdLoadFailed(unitId, maxError);
        Logger2.debug(StringDecoder.decode("") + this.adUnitId + StringDecoder.decode("") + maxError.getCode() + " " + maxError.getMessage());
        // From the 1000 passed by NativeAdManager.loadAd, failures give 2000, 4000, 8000, 16000
        // and 32000, so five retries are scheduled; the sixth failure gives 64000, which becomes
        // -1 and ends retrying.
        int i = this.retryDelay * 2;
        if (i >= 64000) {
            i = -1;
        }
        if (i < 0) {
            DebugLog.log("", new StringBuilder().append(StringDecoder.decode("")).append(this.adUnitId).append(" ").append(i));
            // Without this, later loadAd calls would keep joining a load that will never finish.
            this.owner.loadingAds.remove(this.adUnitId);
            return;
        }
        Logger2.debug(StringDecoder.decode("") + this.adUnitId + " " + i + StringDecoder.decode(""));
        final int delay = i;
        BackgroundTasks.postDelayed(new Runnable() {
            public final void run() {
                ApplovinRetryListener applovinRetryListener = ApplovinRetryListener.this;
                applovinRetryListener.owner.startLoad(applovinRetryListener.activityRef, applovinRetryListener.containerRef, applovinRetryListener.configId, ApplovinRetryListener.this.autoShow, applovinRetryListener.adUnitId, applovinRetryListener.cacheEntry, applovinRetryListener.listener2, delay);
            }
        }, delay);
    }

    @Override  // com.prirato.sdk.core.nativead.NativeAdManager$AdListenerAdapter
    public final void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        // If no loading entry was found, null is stored in readyAds below; getEcpm reports that as
        // -1.0 and showReadyAd treats it as nothing to show.
        NativeAdManager.CachedAd cachedAd = this.owner.loadingAds.remove(this.adUnitId);
        if (cachedAd != null) {
            try {
                // If the revenue lookup throws, ecpm keeps its previous value (0.0 for a new
                // entry) and the ad is still cached.
                cachedAd.ecpm = MaxAdLoader.getRevenue(StringDecoder.decode(""), maxAd).amount.value;
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
            }
            cachedAd.ad = maxAd;
        }
        this.owner.readyAds.put(this.adUnitId, cachedAd);
        Logger2.debug(StringDecoder.decode("") + this.adUnitId + StringDecoder.decode("") + String.valueOf(this.owner.readyAds.get(this.adUnitId)));
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        Activity activity = (Activity) this.activityRef.get();
        ViewGroup viewGroup = (ViewGroup) this.containerRef.get();
        // When the screen is gone or autoShow is false, the ad stays in readyAds for a later
        // loadAd or showReadyAd.
        if (NativeAdManager.canShow(this.owner, activity, viewGroup, this.autoShow)) {
            this.owner.showReadyAd(activity, viewGroup, this.configId, this.adUnitId, this.autoShow, this.listener2);
            return;
        }
        DebugLog.log("", new StringBuilder().append(StringDecoder.decode("")).append(this.adUnitId));
    }
}
