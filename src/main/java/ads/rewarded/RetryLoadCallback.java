/*
 * Reacts to the outcome of one placement's rewarded load for RewardCache. A failure doubles the
 * retry delay. It then either schedules RewardCache.startLoad again after that delay or, from 64
 * seconds on, gives up and drops the placement from loadingAds. A success moves the entry from
 * loadingAds to readyAds with its revenue and READY state before the parent callback runs.
 */
package ads.rewarded;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.TPReward;

public final class RetryLoadCallback extends RewardCache.RewardCallback {

    public final RewardCache manager;
    public final com.ad.crazy.mylibrary.framework.listener.AdListener adListener;
    public final String placementId;
    public final long retryDelayMs;
    public final TPReward reward;

    public RetryLoadCallback(RewardCache manager, final com.ad.crazy.mylibrary.framework.listener.AdListener adListener, String placementId, long retryDelayMs, TPReward reward, AdListener listener) {
        super(adListener);
        this.manager = manager;
        // The field takes the last constructor argument, and that listener is the one each retry
        // hands to startLoad.
        this.adListener = listener;
        this.placementId = placementId;
        this.retryDelayMs = retryDelayMs;
        this.reward = reward;
    }


    @Override
    public final void onAdFailed(TPAdError error) {
        super.onAdFailed(error);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + placementId + com.prirato.sdk.core.a.a.a("") + error.getErrorCode() + " " + error.getErrorMsg());
        // Worked values: 1000 waits 2000 ms and 16000 waits 32000, but 32000 doubles to 64000,
        // which becomes -1 and stops retrying.
        long delay = retryDelayMs * 2;
        if (delay >= 64 * 1000) {
            delay = -1;
        }
        if (delay < 0) {
            com.prirato.sdk.core.debug.DebugLog.log("", new StringBuilder().append(com.prirato.sdk.core.a.a.a("")).append(placementId).append(" ").append(delay));
            // Clearing the entry lets a later load start afresh.
            manager.loadingAds.remove(placementId);
        } else {
            com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + placementId + " " + delay + com.prirato.sdk.core.a.a.a(""));
            long finalDelay = delay;
            com.prirato.sdk.core.common.BackgroundTasks.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    manager.startLoad(placementId, reward, adListener, finalDelay);
                }
            }, delay);
        }
    }

    @Override
    public final void onAdLoaded(TPAdInfo tpAdInfo) {
        // If reading the revenue throws, the error is logged and the entry still enters readyAds,
        // just not marked READY.
        RewardCache.RewardEntry cachedAd = manager.loadingAds.remove(placementId);
        try {
            cachedAd.ecpm = com.prirato.sdk.core.tradplus.TradPlusAdLoader.getRevenue(com.prirato.sdk.core.a.a.a(""), tpAdInfo).amount.value;
            cachedAd.state = BaseAdManager.AdState.READY;
        } catch (Exception e) {
            com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
        }
        manager.readyAds.put(placementId, cachedAd);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + placementId + com.prirato.sdk.core.a.a.a("") + String.valueOf(manager.readyAds.get(placementId)) + com.prirato.sdk.core.a.a.a("") + manager.toString());
        // Called last so its listener already finds the entry in readyAds.
        super.onAdLoaded(tpAdInfo);
    }
}
