/*
 * Handles load results for one AppLovin MAX interstitial placement. On success it moves the
 * placement's entry from the manager's loadingAds map to readyAds, stores the ad revenue and READY
 * state, then forwards the event. On failure it forwards the event and schedules another startLoad
 * on a background task with double the previous delay. It gives up once the doubled delay reaches
 * 64000.
 */
package ads.rewarded;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * AppLovin {@link MaxInterstitialAd} 的加载回调，在加载失败时以加倍的延迟重试，
 * 延迟达到 64000 后放弃。
 */
public final class InterstitialLoadCallback extends InterstitialManager.ForwardingAdListener {
    /**
     * Delay used for the attempt this callback belongs to. Each failure doubles it, so a start of
     * 1000 retries after 2000, 4000, 8000, 16000 and 32000, then stops because 32000 doubled hits
     * the 64000 cap.
     */
    public final int retryDelay;
    public final MaxInterstitialAd interstitialAd;

    public final InterstitialManager manager;
    public final AdListener retryListener;
    public final String placementId;

    /**
     * @param manager        接收加载结果的管理器
     * @param listener       透传至基类的监听
     * @param placementId    要重试的 placementId
     * @param retryDelay     本次加载所用的重试延迟
     * @param interstitialAd 用于重试的 MaxInterstitialAd
     * @param retryListener  用于重试后的 {@code startLoad(…)} 的监听
     */
    public InterstitialLoadCallback(InterstitialManager manager, AdListener listener, String placementId, int retryDelay, MaxInterstitialAd interstitialAd, AdListener retryListener) {
        super(listener);
        this.manager = manager;
        this.placementId = placementId;
        this.retryDelay = retryDelay;
        this.interstitialAd = interstitialAd;
        this.retryListener = retryListener;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        InterstitialManager.AdEntry entry = manager.loadingAds.remove(placementId);
        try {
            entry.revenue = com.prirato.sdk.core.applovin.MaxAdLoader.getRevenue(com.prirato.sdk.core.a.a.a(""), maxAd).amount.value;
            entry.state = AdController.AdState.READY;
        } catch (Exception e) {
            com.prirato.sdk.core.nativead.ExceptionLogger.logException(e,
                    new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
        }
        // Placed outside the try, so the entry reaches readyAds even if the revenue lookup throws.
        manager.readyAds.put(placementId, entry);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + placementId
                + com.prirato.sdk.core.a.a.a("")
                + String.valueOf(manager.readyAds.get(placementId)));
        // The wrapped listener is notified only after readyAds holds the entry.
        super.onAdLoaded(maxAd);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // The wrapped listener hears the failure before any retry is scheduled.
        super.onAdLoadFailed(adUnitId, error);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + placementId
                + com.prirato.sdk.core.a.a.a("") + error.getCode() + " " + error.getMessage());

        int delay = retryDelay * 2;
        if (delay >= 64000) {
            delay = -1;
        }
        // Also catches a negative retryDelay, which stays negative when doubled.
        if (delay < 0) {
            com.prirato.sdk.core.debug.DebugLog.log("",
                    new StringBuilder().append(com.prirato.sdk.core.a.a.a("")).append(placementId).append(" ")
                            .append(delay));
            // Giving up clears the loading entry; on the retry path the entry is left in
            // loadingAds.
            manager.loadingAds.remove(placementId);
            return;
        }

        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + placementId + " " + delay
                + com.prirato.sdk.core.a.a.a(""));

        // A copy that is never reassigned, so the anonymous Runnable can capture it; it is passed
        // to startLoad as the next delay.
        int nextDelay = delay;
        com.prirato.sdk.core.common.BackgroundTasks.postDelayed(new Runnable() {
            @Override
            public final void run() {
                manager.startLoad(placementId, interstitialAd, retryListener, nextDelay);
            }
        }, delay);
    }
}
