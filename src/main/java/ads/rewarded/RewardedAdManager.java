/*
 * Manages AdMob rewarded ads per placement through two maps, pendingLoads for requests in flight
 * and readyAds for loaded or showing ads. load rejects empty ids and placements currently showing,
 * and reports at once when an ad is already ready. It also reuses an in-flight request, or
 * registers a LOADING entry and calls RewardedAd.load. RewardLoadCallback moves the entry into
 * readyAds with a price from computeAverage. show marks the entry SHOWING and attaches a
 * RewardedAdCallback that reports revenue, clicks and impressions. When the ad closes or fails to
 * show, that callback expires the entry and removes it from readyAds.
 */
package ads.rewarded;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * AdMob {@link RewardedAd} 实现的激励视频广告管理器。
 *
 * <p>跟踪加载中的与已就绪的激励视频广告，处理过期判定与展示回调。
 */
public final class RewardedAdManager extends BaseAdManager {
    /**
     * Entries in LOADING state keyed by placementId, kept until the load callback moves or drops
     * them.
     */
    public final HashMap<String, RewardedAdEntry> pendingLoads = new HashMap<>();
    /**
     * Loaded entries keyed by placementId; an entry stays here while SHOWING and is removed when
     * its ad closes.
     */
    public final HashMap<String, RewardedAdEntry> readyAds = new HashMap<>();

    /**
     * Run by the close listener after dismissal or a failed show; the EXPIRED state marks the
     * entry as spent for anything still holding it.
     */
    private void expireEntry(RewardedAdEntry entry, String placementId) {
        entry.state = AdState.EXPIRED;
        readyAds.remove(placementId);
    }

    /**
     * Has a side effect: a key whose entry is missing or has no ad is removed, so stale slots are
     * cleared whenever readiness is checked.
     */
    public final boolean isReady(String placementId) {
        RewardedAdEntry entry = readyAds.get(placementId);
        boolean ready = entry != null && entry.rewardedAd != null;
        if (!ready) {
            readyAds.remove(placementId);
        }
        return ready;
    }

    @Override
    public final void load(Activity activity, String placementId, AdListener listener) {
        // A null or empty id fails immediately without starting a request.
        if (TextUtils.isEmpty(placementId)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            com.prirato.sdk.core.debug.DebugLog.log("",
                    com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), placementId));
            return;
        }

        boolean isShowing;
        // Must run before isReady, which would otherwise report a showing ad as loaded. A load is
        // refused only while isStillShowing accepts the timestamp set in show.
        synchronized (this) {
            isShowing = false;
            if (!TextUtils.isEmpty(placementId)) {
                RewardedAdEntry entry = readyAds.get(placementId);
                if (entry != null
                        && entry.state == AdState.SHOWING
                        && isStillShowing(entry.timestamp)) {
                    isShowing = true;
                }
            }
        }
        if (isShowing) {
            com.prirato.sdk.core.debug.DebugLog.log("",
                    com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), placementId));
            if (listener != null) {
                listener.onLoadFail();
            }
            return;
        }

        if (isReady(placementId)) {
            com.prirato.sdk.core.debug.DebugLog.log("",
                    com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), placementId));
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }

        // An expired pending entry is dropped so the code below starts a fresh request instead of
        // waiting on it.
        if (isExpired(pendingLoads.get(placementId))) {
            pendingLoads.remove(placementId);
            com.prirato.sdk.core.debug.DebugLog.log("",
                    com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), placementId));
        }

        // Deduplicates requests: an in-flight load is reused and its callback is retargeted to the
        // newest listener, so an earlier caller's listener no longer gets the result. A null
        // listener leaves the previous one in place.
        synchronized (this) {
            if (!TextUtils.isEmpty(placementId)
                    && pendingLoads.containsKey(placementId)) {
                com.prirato.sdk.core.debug.DebugLog.log("",
                        com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), placementId));
                if (listener != null) {
                    RewardedAdEntry entry = pendingLoads.get(placementId);
                    if (entry != null && entry.callback != null) {
                        entry.callback.placementId = placementId;
                        entry.callback.listener = listener;
                        entry.callback.managerRef = new WeakReference<>(this);
                    }
                }
                return;
            }
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardLoadCallback callback = new RewardLoadCallback();
        callback.listener = listener;
        callback.placementId = placementId;
        callback.managerRef = new WeakReference<>(this);

        // The entry is registered before RewardedAd.load, so a second load call during loading
        // takes the dedupe branch. Its timestamp is what isExpired is checked against.
        RewardedAdEntry entry = new RewardedAdEntry();
        entry.timestamp = System.currentTimeMillis();
        entry.callback = callback;
        entry.state = AdState.LOADING;
        pendingLoads.put(placementId, entry);

        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), placementId)
                .append(com.prirato.sdk.core.a.a.a("")).toString());
        RewardedAd.load(activity, placementId, adRequest, callback);
    }

    /**
     * Returns -1.0 when no ready entry exists; otherwise returns the price recorded when the ad
     * loaded.
     */
    @Override
    public final double getPrice(String placementId) {
        RewardedAdEntry entry = readyAds.get(placementId);
        return entry != null ? entry.price : -1.0;
    }

    /**
     * Returns true once showing is attempted, even if show throws. Otherwise it drops a ready slot
     * that has no ad and, unless the placement is showing, starts a reload with no listener before
     * returning false.
     */
    @Override
    public final boolean show(Activity activity, String placementId, AdListener listener) {
        RewardedAdEntry entry = readyAds.get(placementId);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), placementId)
                .append(com.prirato.sdk.core.a.a.a("")).append(entry).toString());

        if (entry != null && entry.rewardedAd != null && entry.state != AdState.SHOWING) {
            com.prirato.sdk.core.debug.DebugLog.log("",
                    com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), placementId));

            // State and time are set before show, so load calls made during the show see SHOWING.
            entry.state = AdState.SHOWING;
            entry.timestamp = System.currentTimeMillis();

            RewardedAd rewardedAd = entry.rewardedAd;

            RewardedAdEntry shownEntry = entry;
            // Captures this exact entry, so closing the ad expires it and frees the placement.
            AdCloseListener closeListener = () -> expireEntry(shownEntry, placementId);
            RewardedAdCallback fullScreenCallback =
                    new RewardedAdCallback(rewardedAd, listener, closeListener, placementId);

            // One object takes both paid and full-screen events, so revenue set in onPaidEvent is
            // available when onAdClicked reports.
            rewardedAd.setOnPaidEventListener(fullScreenCallback);
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);

            try {
                rewardedAd.show(activity, new com.prirato.sdk.core.nativead.RewardEarnedListener());
            } catch (Exception e) {
                com.prirato.sdk.core.nativead.ExceptionLogger.logException(e,
                        new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }
            return true;
        }

        if (entry != null && entry.rewardedAd == null && entry.state != AdState.SHOWING) {
            entry.state = AdState.EXPIRED;
            readyAds.remove(placementId);
            entry = null;
        }

        // 兜底：若当前无就绪广告且未在展示中，则触发重新加载
        if (entry == null || entry.state != AdState.SHOWING) {
            load(activity, placementId, null);
        }
        return false;
    }

    /**
     * Returns the mean of the stored price list when it holds at least three values, otherwise
     * defaultVal. For example, "1.0", "2.0", "3.0" give 6.0 / 3 = 2.0, and a two-item list gives
     * defaultVal. Any unparsable value is logged and also yields defaultVal.
     */
    public static double computeAverage(RewardedAdManager host, double defaultVal) {
        ArrayList<String> prices = com.prirato.sdk.core.common.PrefsListReader.readList(com.prirato.sdk.core.a.a.a(""));
        if (prices != null && prices.size() >= 3) {
            try {
                double sum = 0.0;
                for (String priceStr : prices) {
                    sum += Double.parseDouble(priceStr);
                }
                return sum / prices.size();
            } catch (Exception e) {
                com.prirato.sdk.core.nativead.ExceptionLogger.logException(e,
                        new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }
        }
        return defaultVal;
    }

    /**
     * 激励视频加载回调，把加载结果登记到管理器。
     */
    public static final class RewardLoadCallback extends RewardedAdLoadCallback {
        /**
         * Fields are mutable so a repeated load can retarget the callback.
         */
        public AdListener listener = null;
        public String placementId = null;
        /**
         * Weak reference, so a pending request does not keep the manager alive. If the manager has
         * been collected, a successful load is dropped without notifying the listener.
         */
        public WeakReference<RewardedAdManager> managerRef = null;

        @Override
        public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);

            if (managerRef != null) {
                RewardedAdManager manager = managerRef.get();
                if (manager != null) {
                    // Moves the entry from pending to ready; the price is recomputed from the
                    // stored list on each load.
                    RewardedAdEntry entry = manager.pendingLoads.remove(placementId);
                    try {
                        entry.price = computeAverage(manager, DEFAULT_PRICE);
                        entry.rewardedAd = rewardedAd;
                        entry.state = AdState.READY;
                    } catch (Exception e) {
                        com.prirato.sdk.core.nativead.ExceptionLogger.logException(e,
                                new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
                    }
                    manager.readyAds.put(placementId, entry);

                    com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + placementId
                            + com.prirato.sdk.core.a.a.a("")
                            + String.valueOf(manager.readyAds.get(placementId)));
                    super.onAdLoaded(rewardedAd);

                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            }
        }

        @Override
        public final void onAdFailedToLoad(@NonNull LoadAdError error) {
            super.onAdFailedToLoad(error);

            com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + placementId
                    + com.prirato.sdk.core.a.a.a("") + error.getCode()
                    + com.prirato.sdk.core.a.a.a("") + error.getMessage());

            if (managerRef != null) {
                RewardedAdManager manager = managerRef.get();
                if (manager != null) {
                    // Only the pending entry is removed, so the next load starts a new request. No
                    // retry is scheduled here, and the listener is told even if the manager is
                    // gone.
                    manager.pendingLoads.remove(placementId);
                }
            }

            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    /**
     * 激励视频展示回调，处理 paid event（收益）、展示/关闭/点击。
     */
    public static final class RewardedAdCallback extends FullScreenContentCallback implements OnPaidEventListener {
        public RewardedAd rewardedAd;
        public AdListener listener;
        public AdCloseListener closeListener;

        public String placementId;

        /**
         * Per-thousand figure: micros / 1000, so 2,500,000 micros give a price of 2500.0.
         */
        public double price = 0.0;

        /**
         * The ad value in whole currency units, price / 1000; 2500.0 gives 2.5.
         */
        public double revenue = 0.0;

        public String networkName;
        public HashMap<String, String> revenueParams = null;

        public AdTypes adType = AdTypes.VIDEO;

        public boolean clickable = true;

        public RewardedAdCallback(RewardedAd rewardedAd, AdListener listener, AdCloseListener closeListener, String placementId) {
            this.rewardedAd = rewardedAd;
            this.listener = listener;
            this.closeListener = closeListener;
            this.placementId = placementId;
            this.networkName = com.prirato.sdk.core.common.AdSceneResolver.resolveScene(listener);
        }

        @Override
        public final void onPaidEvent(@NonNull AdValue adValue) {
            this.price = adValue.getValueMicros() / 1000.0;
            this.revenue = price / 1000.0;

            com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + price
                    + com.prirato.sdk.core.a.a.a("") + revenue);

            String unitId = null;
            try {
                // Holds the mediation adapter class name; on failure it stays null and the event
                // is still reported.
                unitId = rewardedAd.getResponseInfo().getMediationAdapterClassName();
            } catch (Exception e) {
                com.prirato.sdk.core.nativead.ExceptionLogger.logException(e,
                        new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }

            revenueParams = com.prirato.sdk.core.adinfo.AdEventTracker.adValueParams(adValue, placementId, unitId);
            AdCrazySDK.get().notifyAdRevenue(adType, revenue, price, networkName, revenueParams);
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
        }

        @Override
        public final void onAdClicked() {
            super.onAdClicked();

            // clickable is true only on the first click; putFlag receives it before it is cleared,
            // so later clicks are reported with false.
            HashMap<String, String> params = com.prirato.sdk.core.adinfo.AdEventTracker.putFlag(revenueParams, clickable);
            AdCrazySDK.get().notifyAdClick(adType, revenue, price, networkName, params);
            clickable = false;

            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();

            // The listener is told first; then the close listener expires the entry and frees the
            // placement.
            if (listener != null) {
                listener.onAdClosed();
            }
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + adError.getCode()
                    + com.prirato.sdk.core.a.a.a("") + adError.getMessage());

            // A failed show is treated like a close, so the entry is expired and the placement can
            // load again.
            if (listener != null) {
                listener.onAdClosed();
            }
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdImpression() {
            super.onAdImpression();
            if (listener != null) {
                // The listener's onAdShown is driven by the impression, not by
                // onAdShowedFullScreenContent.
                listener.onAdShown();
            }
        }
    }

    /**
     * RewardedAdManager 内部状态实体。
     */
    public static final class RewardedAdEntry extends BaseAdManager.AdEntry {
        /**
         * rewardedAd stays null while loading. callback is kept so a repeated load can retarget
         * it, and price is filled from computeAverage on load.
         */
        public RewardedAd rewardedAd;
        public RewardLoadCallback callback;
        public double price = 0.0;
    }
}
