/*
 * Handles load results for one interstitial position on behalf of InterstitialCache. A success
 * moves the entry from the manager's loadingAds map into readyAds. A failure schedules another
 * startLoad with a doubled delay. The base LoadCallback runs first on failure and last on success.
 */
package ads.rewarded;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.TPInterstitial;

public final class InterstitialRetryListener extends InterstitialCache.LoadCallback {

    public final InterstitialCache manager;
    public final String positionId;
    /**
     * Milliseconds that the attempt reported here waited before it started.
     */
    public final int retryDelay;

    public final TPInterstitial interstitial;
    public final AdListener listener;

    public InterstitialRetryListener(InterstitialCache manager, AdListener callback, String positionId, int retryDelay, TPInterstitial interstitial, AdListener listener) {
        super(callback);
        this.manager = manager;
        this.positionId = positionId;
        this.retryDelay = retryDelay;
        this.interstitial = interstitial;
        this.listener = listener;
    }

    @Override
    public final void onAdFailed(TPAdError tpAdError) {
        super.onAdFailed(tpAdError);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + positionId
                + com.prirato.sdk.core.a.a.a("") + tpAdError.getErrorCode() + " " + tpAdError.getErrorMsg());
        // the delay doubles on each failure; retrying stops once it reaches 64000 ms
        int delay = retryDelay * 2;
        if (delay >= 64000) {
            delay = -1;
        }
        if (delay < 0) {
            com.prirato.sdk.core.debug.DebugLog.log("", new StringBuilder().append(com.prirato.sdk.core.a.a.a(""))
                    .append(positionId).append(" ").append(delay));
            // Removing the position from loadingAds ends the retry chain for it.
            manager.loadingAds.remove(positionId);
            return;
        }
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + positionId + " " + delay
                + com.prirato.sdk.core.a.a.a(""));
        // This copy is needed because delay is reassigned above, so the anonymous Runnable cannot
        // capture it.
        int nextDelay = delay;
        com.prirato.sdk.core.common.BackgroundTasks.postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.startLoad(positionId, interstitial, listener, nextDelay);
            }
        }, delay);
    }


    @Override
    public final void onAdLoaded(TPAdInfo tpAdInfo) {
        // The entry goes into readyAds even if the revenue lookup throws; it then keeps its
        // earlier state and ecpm instead of becoming LOADED.
        var entry = manager.loadingAds.remove(positionId);
        try {
            entry.ecpm = com.prirato.sdk.core.tradplus.TradPlusAdLoader.getRevenue(com.prirato.sdk.core.a.a.a(""), tpAdInfo).amount.value;
            entry.state = AdController.AdState.LOADED;
        } catch (Exception e) {
            com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
        }

        manager.readyAds.put(positionId, entry);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + positionId
                + com.prirato.sdk.core.a.a.a("") + String.valueOf(manager.readyAds.get(positionId)));

        // This runs last, so whatever it triggers already finds the entry in readyAds.
        super.onAdLoaded(tpAdInfo);
    }
}
