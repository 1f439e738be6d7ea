/*
 * Keeps at most one rewarded ad per position id. It is in loadingAds while fetching, then in
 * readyAds once it can be shown. load decides whether to report a result at once, reuse a pending
 * fetch or start a new TPReward through startLoad, which attaches a retrying callback. show plays
 * a ready ad behind a RewardCallback. That callback forwards SDK events to the caller and reports
 * revenue and clicks. When the ad closes it destroys the entry and calls load again, so the
 * position is refilled without a caller.
 */
package ads.rewarded;

import android.app.Activity;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;

public final class RewardCache extends BaseAdManager {

    /**
     * Entries whose fetch is still in progress, keyed by position id.
     */
    public final HashMap<String, RewardEntry> loadingAds = new HashMap<>();
    /**
     * Entries considered playable, including the one currently SHOWING.
     */
    public final HashMap<String, RewardEntry> readyAds = new HashMap<>();

    public static final class RewardEntry extends AdEntry {
        public TPReward reward;
        /**
         * Returned by getPrice; it stays 0.0 unless something assigns it after loading.
         */
        public double ecpm = 0.0;
    }

    /**
     * Adapts TradPlus reward events to AdListener and reports impressions and clicks to
     * AdCrazySDK. Both listeners may be null; every forward checks first.
     */
    public static class RewardCallback implements RewardAdListener {
        public AdListener listener;
        public AdCloseListener closeListener;
        /**
         * Scene key resolved from the listener once at construction and sent with every revenue
         * and click report.
         */
        public String adKey;

        /**
         * Set from the impression event, so a click before any impression reports a price and
         * revenue of 0.
         */
        public double price = 0;
        public double revenue = 0;
        public HashMap<String, String> extraInfo = null;
        public AdTypes adType = AdTypes.VIDEO;
        /**
         * Only the first click through this callback passes true to putFlag; the flag is cleared
         * afterwards.
         */
        public boolean reportClick = true;

        public RewardCallback(AdListener listener) {
            this(listener, null);
        }

        public RewardCallback(AdListener listener, AdCloseListener closeListener) {
            this.listener = listener;
            this.closeListener = closeListener;
            adKey = com.prirato.sdk.core.common.AdSceneResolver.resolveScene(listener);
        }

        @Override
        public final void onAdReward(TPAdInfo tpAdInfo) {
        }

        @Override
        public final void onAdClicked(TPAdInfo tpAdInfo) {
            var extraBundle = com.prirato.sdk.core.adinfo.AdEventTracker.putFlag(extraInfo, reportClick);
            AdCrazySDK.get().notifyAdClick(adType, revenue, price, adKey, extraBundle);
            reportClick = false;
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public final void onAdClosed(TPAdInfo tpAdInfo) {
            // The caller's listener is told first, then the cache's close hook drops and reloads
            // the ad.
            if (listener != null) {
                listener.onAdClosed();
            }
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(TPAdError tpAdError) {
            if (listener != null) {
                listener.onLoadFail();
            }
        }

        @Override
        public final void onAdImpression(TPAdInfo tpAdInfo) {
            var infoObj = com.prirato.sdk.core.adinfo.AdEventTracker.reportTradPlusEvent(tpAdInfo, com.prirato.sdk.core.a.a.a(""));
            price = infoObj == null ? 0 : infoObj.amount.value;
            // price is per thousand impressions, so a price of 2.5 gives a revenue of 0.0025.
            revenue = price / 1000;
            extraInfo = com.prirato.sdk.core.adinfo.AdEventTracker.tradPlusParams(tpAdInfo);
            AdCrazySDK.get().notifyAdRevenue(adType, revenue, price, adKey, extraInfo);
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public void onAdLoaded(TPAdInfo tpAdInfo) {
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public final void onAdVideoEnd(TPAdInfo tpAdInfo) {
            if (listener != null) {
                listener.onAdVideoEnd();
            }
        }

        @Override
        public final void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
            if (listener != null) {
                listener.onAdVideoError();
            }
        }

        @Override
        public final void onAdVideoStart(TPAdInfo tpAdInfo) {
            if (listener != null) {
                listener.onAdVideoStart();
            }
        }
    }

    @Override
    public final double getPrice(String positionId) {
        var entry = readyAds.get(positionId);
        if (entry != null) {
            return entry.ecpm;
        }
        return -1;
    }

    @Override
    public final synchronized boolean show(Activity activity, String positionId, AdListener listener) {
        var entry = readyAds.get(positionId);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId)
                .append(com.prirato.sdk.core.a.a.a("")).append(entry)
                .append(com.prirato.sdk.core.a.a.a("")).append(toString()).toString());
        // An ad plays only if its TPReward still reports ready and it is not already playing. true
        // is returned once showAd has been attempted, even if that call throws.
        if (entry != null && entry.reward.isReady() && entry.state != AdState.SHOWING) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
            entry.state = AdState.SHOWING;
            // load reads this timestamp through isStillShowing to decide whether a SHOWING entry
            // still blocks reloading.
            entry.timestamp = System.currentTimeMillis();
            var reward = entry.reward;
            var shownEntry = entry;
            // once closed, the shown ad is dropped and the next one is loaded
            AdCloseListener closeListener = () -> {
                shownEntry.state = AdState.DESTROYED;
                shownEntry.reward.onDestroy();
                readyAds.remove(positionId);
                load(activity, positionId, null);
            };
            reward.setAdListener(new RewardCallback(listener, closeListener));
            try {
                reward.showAd(activity, "");
            } catch (Exception e) {
                com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }
            return true;
        }

        // An entry that stopped being ready is discarded, so the load below starts fresh.
        if (entry != null && !entry.reward.isReady() && entry.state != AdState.SHOWING) {
            entry.state = AdState.DESTROYED;
            readyAds.remove(positionId);
            entry = null;
        }

        // A load is started unless the stored ad is still SHOWING; in every case show returns
        // false here.
        if (entry == null || entry.state != AdState.SHOWING) {
            load(activity, positionId, null);
        }
        return false;
    }

    @Override
    public final synchronized void load(Activity activity, String positionId, AdListener listener) {
        if (TextUtils.isEmpty(positionId)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
            return;
        }

        boolean isShowing = false;
        synchronized (this) {
            if (!TextUtils.isEmpty(positionId)) {
                var entry = readyAds.get(positionId);
                // A SHOWING entry whose timestamp no longer passes isStillShowing does not block a
                // new load.
                isShowing = entry != null && entry.state == AdState.SHOWING && isStillShowing(entry.timestamp);
            }
        }
        if (isShowing) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
            if (listener != null) {
                listener.onLoadFail();
            }
            return;
        }

        // isReady also removes a stale readyAds entry, so a second load can start after it.
        if (isReady(positionId)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }

        var loadingEntry = loadingAds.get(positionId);
        if (isExpired(loadingEntry)) {
            loadingAds.remove(positionId);
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
        }

        synchronized (this) {
            // isShowing is reused here to mean that a fetch for this position is already pending.
            isShowing = !TextUtils.isEmpty(positionId) && loadingAds.containsKey(positionId);
        }
        if (isShowing) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
            if (listener != null) {
                var reward = loadingAds.get(positionId).reward;
                // The pending TPReward gets a new callback, so the new caller receives its outcome
                // and any earlier caller's listener stops receiving events. With a null listener
                // the existing callback is kept.
                reward.setAdListener(new RetryLoadCallback(this, listener, positionId, 1000L, reward, listener));
            }
            return;
        }

        var reward = new TPReward(activity, positionId);
        var entry = new RewardEntry();
        entry.reward = reward;
        entry.timestamp = System.currentTimeMillis();

        // An ad the SDK can already show skips fetching and goes straight into readyAds.
        if (reward.isReady()) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
            entry.state = AdState.LOADED;
            readyAds.put(positionId, entry);
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }

        entry.state = AdState.LOADING;
        loadingAds.put(positionId, entry);
        com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
        // The entry is in loadingAds before loading starts, so a concurrent load call sees it as
        // pending.
        startLoad(positionId, reward, listener, 1000L);
    }

    public final void startLoad(String positionId, TPReward reward, AdListener listener, long waitTS) {
        // The callback is attached before loadAd so that any event raised during loading reaches
        // it. waitTS becomes the base for the retry doubling.
        reward.setAdListener(new RetryLoadCallback(this, listener, positionId, waitTS, reward, listener));
        try {
            reward.loadAd();
        } catch (Exception e) {
            com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId)
                    .append(com.prirato.sdk.core.a.a.a("")));
            // The entry stays in loadingAds after this failure, so later loads treat the position
            // as pending until isExpired reports it.
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    /**
     * Besides answering, this call removes any readyAds entry that cannot be shown, including one
     * with a null entry lookup result.
     */
    public final boolean isReady(String positionId) {
        var entry = readyAds.get(positionId);
        boolean isReady = entry != null && entry.reward.isReady();
        if (!isReady) {
            readyAds.remove(positionId);
        }
        return isReady;
    }
}
