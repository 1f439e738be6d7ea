/*
 * Loads, caches and shows AppLovin MAX native ads per ad unit id. loadAd answers from readyAds
 * when an ad is already loaded, or joins a load still in loadingAds. Otherwise it creates a
 * MaxNativeAdLoader entry and passes it to startLoad, whose ApplovinRetryListener retries failures
 * and moves successes into readyAds. showReadyAd takes an entry out of readyAds and renders it
 * into a MaxNativeAdView built from the layout config. It attaches ForwardingListener for revenue
 * and click reporting, puts the view in the container, then starts loading the next ad without
 * showing it.
 */
package com.prirato.sdk.core.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.prirato.sdk.core.adinfo.AdEventTracker;
import com.prirato.sdk.core.common.AdSceneResolver;
import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.debug.DebugLog;
import com.prirato.sdk.core.text.LogBuilder;
import com.prirato.sdk.core.revenue.AdRevenueInfo;
import com.prirato.sdk.core.codec.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class NativeAdManager extends NativeAdBase {
    /**
     * Entries whose load is running or being retried, keyed by ad unit id; loadAd uses each
     * entry's loadTime to discard stale ones.
     */
    public final HashMap<String, CachedAd> loadingAds = new HashMap<>();
    /**
     * Loaded entries waiting to be shown; showReadyAd removes one per display, and a key may map
     * to null.
     */
    public final HashMap<String, CachedAd> readyAds = new HashMap<>();

    public static boolean canShow(NativeAdManager manager, Activity activity, ViewGroup container, boolean autoShow) {
        // True only when the activity exists and is not finishing, the container exists and
        // autoShow is set.
        return activity != null && !activity.isFinishing() && container != null && autoShow;
    }

    @Override  // com.prirato.sdk.core.nativead.NativeAdBase
    public final double getEcpm(String adUnitId) {
        CachedAd cachedAd = this.readyAds.get(adUnitId);
        // -1.0 means nothing is ready, which includes a null value stored for the unit.
        return cachedAd != null ? cachedAd.ecpm : -1.0;
    }

    @Override  // com.prirato.sdk.core.nativead.NativeAdBase
    public final void loadAd(Activity activity, ViewGroup viewGroup, String adUnitId, int reserved, int reservedExtra, int layoutId, AdListener adListener, boolean autoShow) {
        // An empty or null id fails at once without touching either map.
        if (TextUtils.isEmpty(adUnitId)) {
            if (adListener != null) {
                adListener.onLoadFail();
            }
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), adUnitId));
        } else if (this.readyAds.containsKey(adUnitId)) {
            // A cached ad is reported loaded immediately; it is shown only when the screen is
            // usable and autoShow is set, otherwise it stays cached.
            DebugLog.log("", LogBuilder.append("", new StringBuilder(), adUnitId));
            if (adListener != null) {
                adListener.onLoaded();
            }
            if (activity == null || activity.isFinishing() || viewGroup == null || !autoShow) {
                DebugLog.log("", LogBuilder.append("", new StringBuilder(), adUnitId));
                return;
            }
            showReadyAd(activity, viewGroup, layoutId, adUnitId, autoShow, adListener);
        } else {
            // loadTime is set once when the entry is created and retries do not refresh it. So a
            // call more than 60 s after creation drops the entry and starts a new loader.
            if (isExpired(this.loadingAds.get(adUnitId))) {
                this.loadingAds.remove(adUnitId);
                DebugLog.log("", LogBuilder.append("", new StringBuilder(), adUnitId));
            }
            if (this.loadingAds.containsKey(adUnitId)) {
                DebugLog.log("", LogBuilder.append("", new StringBuilder(), adUnitId));
                CachedAd cachedAd = this.loadingAds.get(adUnitId);
                // Joining with autoShow installs a new listener on the running loader, so the
                // earlier caller's listener stops getting that loader's callbacks and the retry
                // delay restarts at 1000. Without autoShow the call returns with no callback.
                if (cachedAd != null && autoShow) {
                    cachedAd.loader.setNativeAdListener(new ApplovinRetryListener(this, adListener, adUnitId, new WeakReference(activity), new WeakReference(viewGroup), true, layoutId, adListener, 1000, cachedAd));
                    DebugLog.log("", LogBuilder.append("", new StringBuilder(), adUnitId));
                    return;
                }
                return;
            }
            // The entry is put in loadingAds before loading starts, so later loadAd calls for this
            // id join it instead of starting a second load.
            MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(adUnitId, AdCrazySDK.get().getAppLovinSdkInstance(), activity);
            CachedAd entry = new CachedAd();
            entry.loadTime = System.currentTimeMillis();
            entry.loader = maxNativeAdLoader;
            this.loadingAds.put(adUnitId, entry);
            Logger2.debug(LogBuilder.append("", new StringBuilder(), adUnitId).append(StringDecoder.decode("")).toString());
            // 1000 is the base delay; ApplovinRetryListener doubles it on each failure.
            startLoad(new WeakReference(activity), new WeakReference(viewGroup), layoutId, autoShow, adUnitId, entry, adListener, 1000);
        }
    }

    /**
     * Every attempt, first or retry, installs a fresh ApplovinRetryListener carrying retryDelay
     * before loading. If this throws, the caller gets onLoadFail and no retry is scheduled, while
     * the entry stays in loadingAds.
     */
    public final void startLoad(WeakReference<Activity> activityRef, WeakReference<ViewGroup> containerRef, int layoutId, boolean autoShow, String adUnitId, CachedAd cachedAd, AdListener adListener, int retryDelay) {
        try {
            cachedAd.loader.setNativeAdListener(new ApplovinRetryListener(this, adListener, adUnitId, activityRef, containerRef, autoShow, layoutId, adListener, retryDelay, cachedAd));
            cachedAd.loader.loadAd();
        } catch (Exception e) {
            ExceptionLogger.logException(e, LogBuilder.append("", new StringBuilder(), adUnitId).append(StringDecoder.decode("")));
            if (adListener != null) {
                adListener.onLoadFail();
            }
        }
    }

    /**
     * Synchronized on this manager. Returns false and starts a fresh load when nothing usable is
     * cached. Returns true whenever a cached ad was taken, even if the layout config was missing
     * or the ad was destroyed for lack of a screen.
     */
    public final synchronized boolean showReadyAd(Activity activity, ViewGroup viewGroup, int layoutId, String adUnitId, boolean autoShow, AdListener adListener) {
        CachedAd cachedAd;
        // Removing first makes each cached ad single-use.
        cachedAd = this.readyAds.remove(adUnitId);
        Logger2.debug(LogBuilder.append("", new StringBuilder(), adUnitId).append(StringDecoder.decode("")).append(cachedAd).toString());
        if (cachedAd == null || cachedAd.ad == null) {
            // The key is already gone from readyAds, so loadAd cannot come back here through its
            // ready branch.
            loadAd(activity, viewGroup, adUnitId, 0, 0, layoutId, adListener, autoShow);
            return false;
        }
        DebugLog.log("", LogBuilder.append("", new StringBuilder(), adUnitId));
        MaxNativeAdLoader maxNativeAdLoader = cachedAd.loader;
        MaxAd maxAd = cachedAd.ad;
        NativeLayoutConfig nativeConfig = AdCrazySDK.get().getNativeConfig(layoutId);
        if (nativeConfig == null) {
            if (adListener != null) {
                adListener.onLoadFail();
            }
        } else {
            // layoutId is both the key for the native layout config and the layout resource given
            // to the MAX view binder; the config supplies each child view id.
            MaxNativeAdView maxNativeAdView = new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(layoutId).setTitleTextViewId(nativeConfig.getTitle_text_view_id()).setBodyTextViewId(nativeConfig.getBody_text_view()).setAdvertiserTextViewId(nativeConfig.getAdvertiser_textView()).setIconImageViewId(nativeConfig.getIcon_image_view()).setMediaContentViewGroupId(nativeConfig.getMedia_view_container()).setOptionsContentViewGroupId(nativeConfig.getOptions_view()).setCallToActionButtonId(nativeConfig.getCta_button()).build(), activity);
            ForwardingListener listener = new ForwardingListener(adListener);
            maxNativeAdLoader.setRevenueListener(listener);
            // ForwardingListener replaces the ApplovinRetryListener on this loader, so revenue,
            // click and later load callbacks go through it.
            maxNativeAdLoader.setNativeAdListener(listener);
            maxNativeAdLoader.render(maxNativeAdView, maxAd);
            if (activity == null || activity.isFinishing() || viewGroup == null) {
                // The rendered ad is destroyed when there is no live activity or container to hold
                // it.
                maxNativeAdLoader.destroy(maxAd);
                Logger2.debug(StringDecoder.decode(""));
            } else {
                // 0 is View.VISIBLE; a hidden container is shown, then cleared so the ad view is
                // its only child.
                if (viewGroup.getVisibility() != 0) {
                    viewGroup.setVisibility(0);
                }
                viewGroup.removeAllViews();
                viewGroup.addView(maxNativeAdView);
            }
        }
        // Preloads the next ad with no container and autoShow false, so it lands in readyAds
        // without being displayed.
        loadAd(activity, null, adUnitId, 0, 0, layoutId, adListener, false);
        return true;
    }

    /**
     * Maps MAX native callbacks to the caller's AdListener, skipping each when the listener is
     * null; subclasses call these to notify the caller.
     */
    public static class AdListenerAdapter extends MaxNativeAdListener {
        public AdListener listener;

        public AdListenerAdapter(AdListener adListener) {
            this.listener = adListener;
        }

        public final void onNativeAdClicked(MaxAd maxAd) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        public void onNativeAdLoadFailed(String unitId, MaxError maxError) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onLoadFail();
            }
        }

        public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onLoaded();
            }
        }
    }

    /**
     * Attached at show time: it keeps the revenue data from onAdRevenuePaid and reuses it when
     * reporting clicks to AdCrazySDK.
     */
    public static final class ForwardingListener extends MaxNativeAdListener implements MaxAdRevenueListener {
        public double ecpm = 0.0;
        public HashMap<String, String> adInfo = null;
        public AdListener listener;
        public String listenerId;
        public double revenue = 0.0;

        /**
         * Passed to AdEventTracker.putFlag so the first reported click is marked apart from later
         * ones, then cleared.
         */
        public boolean firstClick = true;

        public AdTypes adType = AdTypes.NATIVE;

        public ForwardingListener(AdListener adListener) {
            this.listener = adListener;
            this.listenerId = AdSceneResolver.resolveScene(adListener);
        }

        public final void onAdRevenuePaid(MaxAd maxAd) {
            Logger2.debug(StringDecoder.decode("") + maxAd);
            AdRevenueInfo adRevenueInfo = AdEventTracker.reportMaxEvent(maxAd);
            // A null result from reportMaxEvent leaves ecpm at 0.0.
            this.ecpm = adRevenueInfo == null ? 0.0 : adRevenueInfo.amount.value;
            this.revenue = maxAd.getRevenue();
            this.adInfo = AdEventTracker.maxAdParams(maxAd);
            AdCrazySDK.get().notifyAdRevenue(this.adType, this.revenue, this.ecpm, this.listenerId, this.adInfo);
        }

        public final void onNativeAdClicked(MaxAd maxAd) {
            super.onNativeAdClicked(maxAd);
            Logger2.debug(StringDecoder.decode(""));
            // A click before any revenue callback reports 0.0 revenue and ecpm with null adInfo.
            HashMap<String, String> flagAdinfo = AdEventTracker.putFlag(this.adInfo, this.firstClick);
            AdCrazySDK.get().notifyAdClick(this.adType, this.revenue, this.ecpm, this.listenerId, flagAdinfo);
            if (this.firstClick) {
                this.firstClick = false;
            }
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public final void onNativeAdLoadFailed(String unitId, MaxError maxError) {
            super.onNativeAdLoadFailed(unitId, maxError);
            Logger2.debug(StringDecoder.decode("") + maxError.getMessage() + StringDecoder.decode("") + maxError.getCode());
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onLoadFail();
            }
        }

        @Override
        public final void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
            super.onNativeAdLoaded(maxNativeAdView, maxAd);
            Logger2.debug(StringDecoder.decode(""));
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onLoaded();
            }
        }
    }

    /**
     * One ad unit's state: loader is set at creation, ad and ecpm only after a successful load,
     * and loadTime comes from LoadTimestamp.
     */
    public static final class CachedAd extends LoadTimestamp {
        public double ecpm = 0.0;
        public MaxAd ad;
        public MaxNativeAdLoader loader;
    }
}
