/*
 * Tracks TradPlus native ads for each placement key in two maps: one for loads still in flight and
 * one for ads ready to display. loadAd routes each request. A ready entry is reported as loaded
 * and shown at once when the activity and container allow it. A live pending entry gets a new
 * listener so the running load can show on completion. Otherwise a new TPNative is created,
 * recorded as pending and started through startLoad. showCachedAd takes the ready entry out,
 * installs an AdListenerAdapter, renders it with NativeAdRenderer, and then starts loading a
 * replacement for the same key without showing it.
 */
package com.prirato.sdk.core.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.widget.MBAdChoice;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.common.AdSceneResolver;
import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.adinfo.AdEventTracker;
import com.prirato.sdk.core.debug.DebugLog;
import com.prirato.sdk.core.text.LogBuilder;
import com.prirato.sdk.core.revenue.AdRevenueInfo;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class NativeAdManager2 extends NativeAdBase {
    /**
     * One load for one key. loadTime comes from the base class and is stamped in loadAd so
     * isExpired can judge it. showCachedAd displays the entry only when customAd is non-null.
     * getEcpm returns price, which stays 0 unless something else sets it.
     */
    public static final class CacheEntry extends NativeAdBase.LoadTimestamp {
        public TPNative nativeAd;
        public TPCustomNativeAd customAd;
        public double price = 0;
    }

    //  Store requests not yet responded to
    public final HashMap<String, CacheEntry> pendingAds = new HashMap<>();
    //  Store ready advertisements
    public final HashMap<String, CacheEntry> readyAds = new HashMap<>();

    /**
     * Only when the custom ad's network object is a Campaign from the mbridge SDK is an MBAdChoice
     * bound to it and added to the layout. Any other object, or an exception (which is logged),
     * returns false so the renderer falls back to its own AdChoices view.
     */
    public static boolean addAdChoice(ViewGroup layout, TPCustomNativeAd customAd, Activity activity) {
        try {
            final Object customNetworkObj = customAd.getCustomNetworkObj();
            if (customNetworkObj instanceof Campaign) {
                final Campaign campaign = (Campaign) customNetworkObj;
                final MBAdChoice choice = new MBAdChoice(activity);
                choice.setCampaign(campaign);
                layout.addView(choice);
                return true;
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
        }
        return false;
    }

    //  True when the activity is alive, the container exists and the ad should be shown once ready
    public static boolean canLoadAndShow(NativeAdManager2 manager, Activity activity, ViewGroup adContainer,
                                         boolean showOnReady) {
        // The null test runs before isFinishing, so a null activity gives false without any call
        // on it.
        return activity != null && !activity.isFinishing() && adContainer != null && showOnReady;
    }

    /**
     * Installed on a ready ad's TPNative by showCachedAd. It forwards TradPlus callbacks to the
     * optional AdListener and reports impressions and clicks to AdCrazySDK. Events are reported
     * under the scene key resolved from the listener once, at construction.
     */
    public static class AdListenerAdapter extends NativeAdListener {
        public AdListener listener;

        public String listenerKey;
        /**
         * lastRevenue and revenueUsd both stay 0 until onAdImpression runs, so a click before any
         * impression reports zeros.
         */
        public double lastRevenue = 0;
        public double revenueUsd = 0;
        /**
         * Stays null until the first impression, and each later impression replaces it. Clicks
         * send whatever the latest impression stored.
         */
        public HashMap<String, String> extras = null;
        public AdTypes adType = AdTypes.NATIVE;
        public boolean clickPending = true;

        public AdListenerAdapter(AdListener listener) {
            this.listener = listener;
            this.listenerKey = AdSceneResolver.resolveScene(listener);
        }

        @Override
        public void onAdLoaded(TPAdInfo adInfo, TPBaseAd tpBaseAd) {
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(TPAdError tpAdError) {
            if (listener != null) {
                listener.onLoadFail();
            }
            // The log puts the error message first and the error code second.
            Logger2.debug(StringDecoder.decode("") + tpAdError.getErrorMsg() + StringDecoder.decode("") + tpAdError.getErrorCode());
        }

        @Override
        public final void onAdClicked(TPAdInfo adInfo) {
            // The flag is read here before it is cleared below, so only the first click is
            // reported with it set to true.
            HashMap<String, String> clickExtras = AdEventTracker.putFlag(extras, clickPending);
            AdCrazySDK.get().notifyAdClick(adType, revenueUsd, lastRevenue, listenerKey, clickExtras);
            if (clickPending) {
                //  Only the first click is flagged
                clickPending = false;
            }
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public final void onAdImpression(TPAdInfo adInfo) {
            AdRevenueInfo adRevenueInfo = AdEventTracker.reportTradPlusEvent(adInfo, StringDecoder.decode(""));
            // A missing revenue result counts as 0 instead of failing.
            lastRevenue = adRevenueInfo == null ? 0 : adRevenueInfo.amount.value;
            // Example: an amount of 2.5 gives revenueUsd 0.0025, and both numbers go out with the
            // revenue and click events.
            revenueUsd = (lastRevenue / 1000);
            extras = AdEventTracker.tradPlusParams(adInfo);

            AdCrazySDK.get().notifyAdRevenue(adType, revenueUsd, lastRevenue, listenerKey, extras);
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public final void onAdShowFailed(TPAdError tpAdError, TPAdInfo adInfo) {

        }

        @Override
        public final void onAdClosed(TPAdInfo adInfo) {
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }


    /**
     * Only ready entries count. A key with only an in-flight load, or with no entry at all, gives
     * -1.0.
     */
    @Override
    public final double getEcpm(final String adCacheKey) {
        CacheEntry e = readyAds.get(adCacheKey);
        if (e != null) {
            return e.price;
        }
        return -1.0;
    }


    @Override
    public final void loadAd(final Activity act,
                             final ViewGroup adContainer, String adCacheKey, final int reserved,
                             final int reservedExtra, final int uiId,
                             AdListener listener, boolean showOnReady) {
        // A null or empty key fails at once and leaves both maps unchanged.
        if (TextUtils.isEmpty(adCacheKey)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), adCacheKey));
            return;
        }

        // A ready ad counts as loaded even when it is not shown now. It stays cached for a later
        // call to consume.
        if (readyAds.containsKey(adCacheKey)) {
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), adCacheKey));

            if (listener != null) {
                listener.onLoaded();
            }

            // This is the same test as canLoadAndShow. If it fails, the entry is kept and only a
            // log line is written.
            boolean canLoadAndShow = (act != null && !act.isFinishing() &&
                    adContainer != null) && showOnReady;
            if (canLoadAndShow) {
                showCachedAd(act, adContainer, uiId, adCacheKey, showOnReady, listener);
            } else {
                DebugLog.log("", LogBuilder.append("", new StringBuilder(), adCacheKey));
            }
            return;
        }

        // A stale pending entry is dropped so the code below starts a fresh load instead of
        // waiting on it.
        if (isExpired(pendingAds.get(adCacheKey))) {
            pendingAds.remove(adCacheKey);
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), adCacheKey));
        }

        // While a load is in flight, a request with showOnReady false returns without notifying
        // its listener.
        if (pendingAds.containsKey(adCacheKey)) {
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), adCacheKey));

            final CacheEntry pending = pendingAds.get(adCacheKey);
            if (pending != null && showOnReady) {
                TPNative pendingLoader = pending.nativeAd;
                WeakReference<Activity> actRef = new WeakReference<>(act);
                WeakReference<ViewGroup> adContainerRef = new WeakReference<>(adContainer);
                // This replaces the in-flight loader's listener, so the earlier caller's listener
                // no longer receives that load's callbacks. The activity and container are held
                // only weakly while the load runs.
                pendingLoader.setAdListener(new TradPlusRetryListener(NativeAdManager2.this, listener, adCacheKey, actRef, adContainerRef, showOnReady, uiId, listener, 1000, pending));
                DebugLog.log("", LogBuilder.append("", new StringBuilder(), adCacheKey));
            }
            return;
        }

        final TPNative newAdLoader = new TPNative(act, adCacheKey);

        final CacheEntry entry = new CacheEntry();
        // The timestamp set here is what isExpired checks on later calls for this key.
        entry.loadTime = System.currentTimeMillis();
        entry.nativeAd = newAdLoader;
        // The entry is registered before loading starts, so a repeat call for the same key finds
        // it pending instead of starting a second load.
        pendingAds.put(adCacheKey, entry);

        Logger2.debug(LogBuilder.append("", new StringBuilder(), adCacheKey)
                .append(StringDecoder.decode("")).toString());
        startLoad(new WeakReference<Activity>(act), new WeakReference<ViewGroup>(adContainer), uiId, showOnReady, adCacheKey, entry, listener, 1000);
    }

    public final void startLoad(final WeakReference<Activity> act,
                                final WeakReference<ViewGroup> adContainerRef, final int uiId,
                                boolean showOnReady,
                                final String adCacheKey,
                                final CacheEntry entry,
                                final AdListener listener, int reloadInterval) {
        try {
            // The listener is attached before loadAd so no callback from this load is missed. A
            // thrown exception is logged and reported to the listener as a load failure.
            entry.nativeAd.setAdListener(new TradPlusRetryListener(NativeAdManager2.this, listener, adCacheKey, act, adContainerRef, showOnReady, uiId, listener, reloadInterval, entry));
            entry.nativeAd.loadAd();
        } catch (Exception e) {
            ExceptionLogger.logException(e, LogBuilder.append("", new StringBuilder(), adCacheKey)
                    .append(StringDecoder.decode("")));
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    public final synchronized boolean showCachedAd(final Activity act,
                                                   final ViewGroup adContainer, final int uiId,
                                                   final String adCacheKey, boolean showOnReady,
                                                   final AdListener listener) {
        // Removing the entry before use means each ready ad is shown at most once. A second call
        // for the same key finds nothing here.
        CacheEntry cacheEntry = readyAds.remove(adCacheKey);
        Logger2.debug(LogBuilder.append("", new StringBuilder(), adCacheKey)
                .append(StringDecoder.decode("")).append(cacheEntry).toString());
        if (cacheEntry == null || cacheEntry.customAd == null) {
            // The entry is already gone from readyAds, so this loadAd call does not come straight
            // back here. It either waits on a pending load or starts a new one, keeping the
            // caller's showOnReady.
            loadAd(act, adContainer, adCacheKey, 0, 0, uiId, listener, showOnReady);
            return false;
        }
        Logger2.debug(LogBuilder.append("", new StringBuilder(), adCacheKey)
                .append(StringDecoder.decode(""))
                .append(AdSceneResolver.resolveScene(listener)).toString());
        final TPNative nativeAd = cacheEntry.nativeAd;
        final TPCustomNativeAd customAd = cacheEntry.customAd;
        // If uiId has no layout config, the listener gets a load failure, but the refill at the
        // end still runs.
        final NativeLayoutConfig nativeConfig = AdCrazySDK.get().getNativeConfig(uiId);

        if (nativeConfig == null) {
            if (listener != null) {
                listener.onLoadFail();
            }
        } else {
            final WeakReference<Activity> actRef = new WeakReference<>(act);
            // The adapter is swapped in before showing, so impression, click and close events
            // reach AdCrazySDK and the caller's listener.
            nativeAd.setAdListener(new AdListenerAdapter(listener));
            final Activity attachedActivity = actRef.get();
            //  Check the existence and display state of the advertising container
            if (attachedActivity != null && !attachedActivity.isFinishing() && adContainer != null) {
                Logger2.debug(StringDecoder.decode("") + customAd);
                if (adContainer.getVisibility() != View.VISIBLE) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                // uiId is passed through as the renderer's layout resource id.
                final NativeAdRenderer nativeAdRenderer = new NativeAdRenderer(uiId, attachedActivity, nativeConfig, customAd);
                if (customAd != null) {
                    customAd.showAd(adContainer, nativeAdRenderer, "");
                }
            } else {
                // With no usable activity or container, the ad is destroyed instead of being
                // shown, and the method still returns true.
                nativeAd.onDestroy();
                Logger2.debug(StringDecoder.decode(""));
            }
        }
        //  The next advertisement that may be used next time starts loading
        loadAd(act, null, adCacheKey, 0, 0, uiId, listener, false);
        return true;
    }
}
