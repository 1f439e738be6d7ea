/*
 * Keeps one AppLovin MAX rewarded ad per ad unit id, tracked in loadingAds while loading and in
 * readyAds once loaded. load stops early for ids that are empty, still on screen, ready or already
 * loading. Otherwise it creates the MAX ad and hands it to loadAd, which attaches a
 * RewardedRetryLoader to receive the outcome. show displays a ready ad under a
 * RevenueTrackingListener that reports revenue and clicks to AdCrazySDK and, when the ad closes or
 * fails to display, destroys it and starts the next load. load and show are synchronized on the
 * manager, while loadAd, isReady and getPrice are not.
 */
package ads.rewarded;

import android.app.Activity;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;

/**
 * 激励广告 管理类
 **/

public final class RewardedAdManager2 extends BaseAdManager {

    /**
     * Holds an entry per ad unit id while its load is in flight, so a second load call does not
     * start another request for the same id.
     */
    public final HashMap<String, CachedAd> loadingAds = new HashMap<>();
    /**
     * show reads entries from here, and isReady, show and destroyAndReload remove those whose ad
     * can no longer be shown.
     */
    public final HashMap<String, CachedAd> readyAds = new HashMap<>();

    public static final class CachedAd extends AdEntry {
        public MaxRewardedAd ad;
        /**
         * Returned by getPrice; nothing in this file assigns it, so here it stays 0.
         */
        public double ecpm = 0;
    }

    /**
     * Forwards load, display, click and close events to the AdListener when one is set; display
     * failures and reward events are ignored.
     */
    public static class RewardedAdListenerAdapter implements MaxRewardedAdListener {
        public com.ad.crazy.mylibrary.framework.listener.AdListener adListener;

        public RewardedAdListenerAdapter(AdListener adListener) {
            this.adListener = adListener;
        }

        @Override
        public void onAdLoaded(final MaxAd ad) {
            if (adListener != null) {
                adListener.onLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            if (adListener != null) {
                adListener.onLoadFail();
            }
        }

        @Override
        public final void onAdDisplayed(final MaxAd ad) {
            if (adListener != null) {
                adListener.onAdShown();
            }
        }

        @Override
        public final void onAdClicked(final MaxAd ad) {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public final void onAdHidden(final MaxAd ad) {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        }

        @Override
        public final void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        }

        @Override
        public final void onRewardedVideoStarted(final MaxAd ad) {
        }

        @Override
        public final void onRewardedVideoCompleted(final MaxAd ad) {
        }

    }

    /**
     * Installed by show as both the revenue listener and the event listener of the ad being
     * displayed, so the revenue values captured in onAdRevenuePaid are reused when a click is
     * reported.
     */
    public static final class RevenueTrackingListener implements MaxAdRevenueListener, MaxRewardedAdListener {
        public AdListener adListener;
        public AdCloseListener closeListener;
        public double ecpm = 0d;
        public double revenue = 0d;
        public HashMap<String, String> revenueData = null;
        public String adKey;
        public AdTypes adType = AdTypes.VIDEO;
        /**
         * True until the first click; putFlag receives it so the first click report can be told
         * apart from later ones.
         */
        public boolean unclicked = true;

        public RevenueTrackingListener(AdListener adListener, AdCloseListener closeListener) {
            this.adListener = adListener;
            this.closeListener = closeListener;
            this.adKey = com.prirato.sdk.core.common.AdSceneResolver.resolveScene(this.adListener);
        }

        @Override
        public final void onAdRevenuePaid(final MaxAd ad) {
            com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a(""));
            com.prirato.sdk.core.revenue.AdRevenueInfo adRevenueInfo = com.prirato.sdk.core.adinfo.AdEventTracker.reportMaxEvent(ad);
            // ecpm falls back to 0 when reportMaxEvent returns null, while revenue is read
            // straight from the MAX ad.
            ecpm = adRevenueInfo == null ? 0 : adRevenueInfo.amount.value;
            revenue = ad.getRevenue();
            revenueData = com.prirato.sdk.core.adinfo.AdEventTracker.maxAdParams(ad);
            AdCrazySDK.get().notifyAdRevenue(adType, revenue, ecpm, adKey, revenueData);
        }

        @Override
        public final void onAdLoaded(final MaxAd ad) {
            if (adListener != null) {
                adListener.onLoaded();
            }
        }

        @Override
        public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
            if (adListener != null) {
                adListener.onLoadFail();
            }
        }

        @Override
        public final void onAdDisplayed(final MaxAd ad) {
            if (adListener != null) {
                adListener.onAdShown();
            }
        }

        @Override
        public final void onAdClicked(final MaxAd ad) {
            // If a click arrives before onAdRevenuePaid, this report carries a null revenueData
            // and a revenue and ecpm of 0.
            HashMap<String, String> clickData = com.prirato.sdk.core.adinfo.AdEventTracker.putFlag(revenueData, unclicked);
            AdCrazySDK.get().notifyAdClick(adType, revenue, ecpm, adKey, clickData);
            if (unclicked) {
                unclicked = false;
            }
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public final void onAdHidden(final MaxAd ad) {
            if (adListener != null) {
                adListener.onAdClosed();
            }
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            // A failed display is treated as a close, so the same destroy-and-reload path runs.
            onAdHidden(ad);
        }

        @Override
        public final void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        }

        @Override
        public final void onRewardedVideoStarted(final MaxAd ad) {
        }

        @Override
        public final void onRewardedVideoCompleted(final MaxAd ad) {
        }
    }

    @Override
    public final synchronized void load(final Activity activity, final String adUnitId, final AdListener listener) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
            return;
        }
        // an ad that is still being shown blocks a new load
        boolean stillShowing = false;
        if (!TextUtils.isEmpty(adUnitId)) {
            AdEntry current = readyAds.get(adUnitId);
            // Counts as showing only in the SHOWING state and when isStillShowing accepts the
            // timestamp that show set when display began.
            stillShowing = current != null && current.state == AdState.SHOWING && isStillShowing(current.timestamp);
        }
        if (stillShowing) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
            if (listener != null) {
                listener.onLoadFail();
            }
            return;
        } else if (isReady(adUnitId)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }
        // A stale in-flight entry is discarded so a new request is made below.
        if (isExpired(loadingAds.get(adUnitId))) {
            loadingAds.remove(adUnitId);
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
        }
        if (loadingAds.containsKey(adUnitId)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
            if (listener != null) {
                MaxRewardedAd maxRewardedAd = loadingAds.get(adUnitId).ad;
                // No new request is made: the pending ad's listener is replaced with a retry
                // loader starting at 1000 ms so this caller gets the result, and a null listener
                // keeps the earlier one.
                maxRewardedAd.setListener(new RewardedRetryLoader(this, listener, adUnitId, 1000L, maxRewardedAd, listener));
            }
            return;
        }
        long defaultDelay = 1000L;
        MaxRewardedAd ad = MaxRewardedAd.getInstance(adUnitId, AdCrazySDK.get().getAppLovinSdkInstance(), activity);
        CachedAd cachedAd = new CachedAd();
        cachedAd.ad = ad;
        cachedAd.timestamp = System.currentTimeMillis();
        // The instance obtained for this id can already hold a loaded ad, which is then stored as
        // ready without a request.
        if (ad.isReady()) {
            // already cached
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
            cachedAd.state = AdState.READY;
            readyAds.put(adUnitId, cachedAd);
            if (listener != null) {
                listener.onLoaded();
            }
        } else {
            cachedAd.state = AdState.LOADING;
            loadingAds.put(adUnitId, cachedAd);
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
            loadAd(adUnitId, ad, listener, defaultDelay);
        }
    }

    /**
     * Attaches the retry loader before calling loadAd so the callbacks of this request reach it.
     * If loadAd throws, the listener gets onLoadFail, but the entry that load put in loadingAds
     * stays until isExpired judges it stale.
     */
    public final void loadAd(final String adUnitId, final MaxRewardedAd ad, final AdListener listener, long delay) {
        ad.setListener(new RewardedRetryLoader(this, listener, adUnitId, delay, ad, listener));
        try {
            ad.loadAd();
        } catch (Exception e) {
            com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId)
                    .append(com.prirato.sdk.core.a.a.a("")));
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    @Override
    public final synchronized boolean show(final Activity activity, final String adUnitId, final AdListener listener) {
        CachedAd cachedAd = readyAds.get(adUnitId);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId)
                .append(com.prirato.sdk.core.a.a.a("")).append(cachedAd).toString());

        // Shows only an entry that exists, whose MAX ad reports ready and that is not already
        // SHOWING. State and timestamp are set before showAd so that a load during display sees
        // the ad as showing.
        if ((cachedAd != null && cachedAd.ad.isReady() && cachedAd.state != AdState.SHOWING)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
            cachedAd.state = AdState.SHOWING;
            cachedAd.timestamp = System.currentTimeMillis();
            MaxRewardedAd ad = cachedAd.ad;
            CachedAd finalCachedAd = cachedAd;
            AdCloseListener afterClose = () -> destroyAndReload(finalCachedAd, adUnitId, activity);

            RevenueTrackingListener rewardedListener = new RevenueTrackingListener(listener, afterClose);
            ad.setRevenueListener(rewardedListener);
            // This replaces the retry loader installed by loadAd, so load callbacks no longer go
            // there.
            ad.setListener(rewardedListener);
            try {
                ad.showAd();
            } catch (Exception e) {
                com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }
            // Returns true once showAd is attempted; an exception from it is only logged and the
            // entry remains SHOWING.
            return true;
        }

        // A ready entry whose MAX ad no longer reports ready is expired and dropped.
        if (cachedAd != null && !cachedAd.ad.isReady() && cachedAd.state != AdState.SHOWING) {
            cachedAd.state = AdState.EXPIRED;
            readyAds.remove(adUnitId);
            cachedAd = null;
        }

        // Unless an ad is on screen, a load with no listener is started so that a later show can
        // succeed.
        if (cachedAd == null || cachedAd.state != AdState.SHOWING) {
            load(activity, adUnitId, null);
        }
        return false;
    }

    /**
     * Runs when the shown ad closes: it expires and destroys the MAX ad, removes the entry from
     * readyAds, then calls the synchronized load to fetch a replacement.
     */
    private void destroyAndReload(CachedAd cachedAd, final String adUnitId, final Activity activity) {
        cachedAd.state = AdState.EXPIRED;
        cachedAd.ad.destroy();
        readyAds.remove(adUnitId);
        load(activity, adUnitId, null);
    }

    public final boolean isReady(String adUnitId) {
        CachedAd cachedAd = readyAds.get(adUnitId);
        boolean isReady = cachedAd != null && cachedAd.ad.isReady();
        if (!isReady) {
            readyAds.remove(adUnitId);
        }
        return isReady;
    }

    @Override
    public final double getPrice(final String adUnitId) {
        // -1 means no ready entry exists for the id; otherwise the entry's ecpm is returned.
        double result = -1;
        CachedAd cachedAd = readyAds.get(adUnitId);
        if (cachedAd != null) {
            result = cachedAd.ecpm;
        }
        return result;
    }
}
