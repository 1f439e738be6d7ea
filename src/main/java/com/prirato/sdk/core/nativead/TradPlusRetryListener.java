/*
 * Watches one TradPlus native load for NativeAdManager2 and retries it with a doubling delay. A
 * failure runs the base adapter handler. It then either schedules owner.startLoad again with twice
 * the last delay or, once that reaches 64000, drops the unit from owner.pendingAds. A success
 * moves the entry from pendingAds to readyAds with its extracted ad and price. owner.showCachedAd
 * then runs when canLoadAndShow accepts the weakly held activity, container and autoShow flag.
 */
package com.prirato.sdk.core.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.prirato.sdk.core.common.BackgroundTasks;
import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.debug.DebugLog;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.tradplus.TradPlusAdLoader;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.lang.ref.WeakReference;

public final class TradPlusRetryListener extends NativeAdManager2.AdListenerAdapter {
    public final NativeAdManager2 owner;
    public final WeakReference activityRef;
    public final WeakReference containerRef;
    public final boolean autoShow;
    public final String adUnitId;
    public final int configId;
    public final AdListener listener3;
    /**
     * Holds the delay that scheduled this attempt; each failure retries after twice this value.
     */
    public final int retryCount;
    /**
     * Every retry reuses this same entry.
     */
    public final NativeAdManager2.CacheEntry cacheEntry;

    public TradPlusRetryListener(NativeAdManager2 owner, AdListener listener, String adUnitId, WeakReference activityRef, WeakReference containerRef, boolean autoShow, int configId, AdListener listener3, int retryCount, NativeAdManager2.CacheEntry cacheEntry) {
        super(listener);
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.activityRef = activityRef;
        this.containerRef = containerRef;
        this.autoShow = autoShow;
        this.configId = configId;
        this.listener3 = listener3;
        this.retryCount = retryCount;
        this.cacheEntry = cacheEntry;
    }

    @Override  // com.prirato.sdk.core.nativead.NativeAdManager2$AdListenerAdapter
    public final void onAdLoadFailed(TPAdError tPAdError) {
        super.onAdLoadFailed(tPAdError);
        Logger2.debug(StringDecoder.decode("") + this.adUnitId + StringDecoder.decode("") + tPAdError.getErrorCode() + " " + tPAdError.getErrorMsg());
        // Starting from 1000, retries wait 2000, 4000, 8000, 16000 and 32000; the next doubling
        // reaches 64000, becomes -1 and stops.
        int i = this.retryCount * 2;
        if (i >= 64000) {
            i = -1;
        }
        if (i < 0) {
            DebugLog.log("", new StringBuilder().append(StringDecoder.decode("")).append(this.adUnitId).append(" ").append(i));
            // Once retries end, the unit is no longer listed as pending.
            this.owner.pendingAds.remove(this.adUnitId);
            return;
        }
        Logger2.debug(StringDecoder.decode("") + this.adUnitId + " " + i + StringDecoder.decode(""));
        final int delay = i;
        // The retry passes the doubled delay on, so the following failure doubles from there.
        BackgroundTasks.postDelayed(new Runnable() {
            public final void run() {
                TradPlusRetryListener tradPlusRetryListener = TradPlusRetryListener.this;
                tradPlusRetryListener.owner.startLoad(tradPlusRetryListener.activityRef, tradPlusRetryListener.containerRef, tradPlusRetryListener.configId, tradPlusRetryListener.autoShow, tradPlusRetryListener.adUnitId, tradPlusRetryListener.cacheEntry, tradPlusRetryListener.listener3, delay);
            }
        }, delay);
    }

    @Override  // com.prirato.sdk.core.nativead.NativeAdManager2$AdListenerAdapter
    public final void onAdLoaded(TPAdInfo tPAdInfo, TPBaseAd tPBaseAd) {
        NativeAdManager2.CacheEntry entry = this.owner.pendingAds.remove(this.adUnitId);
        // customAd and price are filled only when both the entry and its nativeAd exist. A price
        // lookup that throws is logged and leaves price unchanged.
        if (!(entry == null || entry.nativeAd == null)) {
            entry.customAd = entry.nativeAd.getNativeAd();
            try {
                entry.price = TradPlusAdLoader.getRevenue(StringDecoder.decode(""), tPAdInfo).amount.value;
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
            }
        }
        // The entry is stored even when null, and before the base handler runs.
        this.owner.readyAds.put(this.adUnitId, entry);
        Logger2.debug(StringDecoder.decode("") + this.adUnitId + StringDecoder.decode("") + String.valueOf(this.owner.readyAds.get(this.adUnitId)));
        super.onAdLoaded(tPAdInfo, tPBaseAd);
        Activity activity = (Activity) this.activityRef.get();
        ViewGroup viewGroup = (ViewGroup) this.containerRef.get();
        // Otherwise the entry waits in readyAds for a later show.
        if (NativeAdManager2.canLoadAndShow(this.owner, activity, viewGroup, this.autoShow)) {
            this.owner.showCachedAd(activity, viewGroup, this.configId, this.adUnitId, this.autoShow, this.listener3);
            return;
        }
        DebugLog.log("", new StringBuilder().append(StringDecoder.decode("")).append(this.adUnitId));
    }
}
