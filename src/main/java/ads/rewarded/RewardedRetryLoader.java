/*
 * Handles a MAX rewarded ad load for one ad unit of a RewardedAdManager2. On success it moves the
 * owner's cached entry from loadingAds to readyAds. Failed loads are retried through owner.loadAd
 * with a doubled delay, and retrying stops, with the loading entry dropped, once that delay would
 * reach 64 seconds.
 */
package ads.rewarded;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;

public final class RewardedRetryLoader extends RewardedAdManager2.RewardedAdListenerAdapter {
    public final String adUnitId;
    public final long retryDelay;
    public final MaxRewardedAd ad;
    public final AdListener listener;
    public final RewardedAdManager2 owner;

    public RewardedRetryLoader(RewardedAdManager2 owner, AdListener adListener, String adUnitId, long retryDelay, MaxRewardedAd ad,
                               AdListener listener) {
        super(adListener);
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.retryDelay = retryDelay;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public final void onAdLoadFailed(String s, MaxError maxError) {
        super.onAdLoadFailed(s, maxError);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + adUnitId + com.prirato.sdk.core.a.a.a("")
                + maxError.getCode() + " " + maxError.getMessage());

        // The delay doubles after each failure; retrying stops once it reaches 64 seconds
        long newRetryDelay = retryDelay * 2L;
        long delayMillis;

        // If each retry passes its delay on as retryDelay, a 1000 ms start gives delays of 2000,
        // 4000, 8000, 16000 and 32000 ms; doubling 32000 gives 64000, which ends retrying.
        if (newRetryDelay >= 64000L) {
            newRetryDelay = -1L;
        }

        if (newRetryDelay < 0L) {
            com.prirato.sdk.core.debug.DebugLog.log("", new StringBuilder().append(com.prirato.sdk.core.a.a.a("")).append(adUnitId)
                    .append(" ").append(newRetryDelay));
            // Removing the loading entry lets the next load call for this unit start a new
            // request.
            owner.loadingAds.remove(adUnitId);
            return;
        }

        delayMillis = newRetryDelay;
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + adUnitId + " " + delayMillis
                + com.prirato.sdk.core.a.a.a(""));

        com.prirato.sdk.core.common.BackgroundTasks.postDelayed(new Runnable() {
            @Override
            public final void run() {
                owner.loadAd(adUnitId, ad, listener, delayMillis);
            }
        }, delayMillis);
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // The entry leaves loadingAds before it is read, so a failure in the revenue lookup below
        // still completes the move.
        RewardedAdManager2.CachedAd cachedAd = owner.loadingAds.remove(adUnitId);

        try {
            cachedAd.ecpm = com.prirato.sdk.core.applovin.MaxAdLoader.getRevenue(com.prirato.sdk.core.a.a.a(""), maxAd).amount.value;
            cachedAd.state = BaseAdManager.AdState.READY;
        } catch (Exception e) {
            com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
        }

        // The entry is stored even when the try block failed; its state then stays as it was.
        owner.readyAds.put(adUnitId, cachedAd);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + adUnitId + com.prirato.sdk.core.a.a.a("")
                + owner.readyAds.get(adUnitId));
        // The parent callback runs last, after readyAds already holds the entry.
        super.onAdLoaded(maxAd);
    }
}
