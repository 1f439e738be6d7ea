/*
 * Loads, caches and shows Google Mobile Ads interstitials by ad unit id, and reports clicks and
 * paid revenue to AdCrazySDK. load puts a CachedAd into loadingAds before it sends the request.
 * LoadCallback then moves that same record into readyAds when the ad arrives, or drops it when the
 * load fails. show takes a ready record, marks it SHOWING and attaches a ShowCallback. The close
 * hook of that callback removes the record once the ad is dismissed or fails to show. A failed
 * show starts a background load, so a caller can call show again later.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * {@link InterstitialAd} 的适配器类
 */
public final class InterstitialAdManager extends AdController {
    /**
     * In-flight requests keyed by ad unit id. An entry is added before InterstitialAd.load is
     * called, so a second load for the same id joins it instead of sending another request.
     */
    public final HashMap<String, CachedAd> loadingAds = new HashMap<>();
    /**
     * Records that hold a loaded ad, or one now on screen, keyed by ad unit id. LoadCallback
     * writes to this map directly.
     */
    public final HashMap<String, CachedAd> readyAds = new HashMap<>();

    /**
     * Returns the average of the listed values when there are at least three of them,
     * otherwise the given default.
     */
    public static double averageOrDefault(InterstitialAdManager manager, double defaultPrice) {
        // The stored list is read as strings of numbers. For ["1", "2", "6"] the result is 9 / 3 =
        // 3.0. A list of two entries returns the default. A non-numeric entry throws before the
        // assignment, so the default is kept.
        ArrayList list = com.prirato.sdk.core.common.PrefsListReader.readList(com.prirato.sdk.core.a.a.a(""));
        if (list != null && list.size() >= 3) {
            double sum = 0.0;
            try {
                for (String value : (ArrayList<String>) list) {
                    sum += Double.parseDouble(value);
                }
                defaultPrice = sum / list.size();
            } catch (Exception e) {
                com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }
        }
        return defaultPrice;
    }

    @Override
    public final double getPrice(String adId) {
        CachedAd ad = readyAds.get(adId);
        // Returns -1.0 when no ready record exists for the id.
        return ad != null ? ad.price : -1.0;
    }

    @Override
    public final boolean show(Activity activity, final String adId, AdListener listener) {
        CachedAd ad = readyAds.get(adId);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adId)
                .append(com.prirato.sdk.core.a.a.a("")).append(ad).toString());
        // The id must have a loaded ad that is not already on screen. Otherwise the same ad would
        // be shown twice.
        if (ad != null && ad.ad != null && ad.state != AdState.SHOWING) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adId));
            // SHOWING and this timestamp are what load checks later to refuse a new request while
            // the ad is still up.
            ad.state = AdState.SHOWING;
            ad.timestamp = System.currentTimeMillis();
            InterstitialAd showAd = ad.ad;
            final CachedAd finalAd = ad;
            // Runs on dismissal or on show failure and drops the record, so the next show or load
            // fetches a new ad.
            AdCloseListener closeListener = () -> markExpired(finalAd, adId);
            ShowCallback callback = new ShowCallback(ad.ad, listener, closeListener, adId);
            // One object receives both the paid-event and the full-screen callbacks, so the
            // revenue it stores can be attached to later click reports.
            showAd.setOnPaidEventListener(callback);
            showAd.setFullScreenContentCallback(callback);

            try {
                showAd.show(activity);
            } catch (Exception e) {
                com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }

            // Returns true once the show is attempted, even if show threw and the exception was
            // only logged.
            return true;
        } else {
            // A record with no ad object cannot be shown, so it is discarded before the reload
            // below.
            if (ad != null && ad.ad == null && ad.state != AdState.SHOWING) {
                ad.state = AdState.EXPIRED;
                readyAds.remove(adId);
                ad = null;
            }

            // A background load with no listener is started unless the record is on screen. A
            // caller that got false can therefore retry show later.
            if ((ad == null || ad.state != AdState.SHOWING)) {
                load(activity, adId, null);
            }
            return false;
        }
    }

    @Override
    public final void load(Activity activity, final String adId, AdListener listener) {
        if (TextUtils.isEmpty(adId)) {
            if (listener != null) {
                listener.onLoadFail();
            }

            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adId));
            return;
        }

        boolean clearReadyAd;
        boolean isLoading;

        // An ad that is still being shown past its time blocks a new load
        synchronized (this) {
            // Relies on isStillShowing from AdController, applied to the time the ad was shown.
            clearReadyAd = !TextUtils.isEmpty(adId) && readyAds.get(adId) != null && readyAds.get(adId).state == AdState.SHOWING && isStillShowing(readyAds.get(adId).timestamp);
        }

        if (clearReadyAd) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adId));
            if (listener != null) {
                listener.onLoadFail();
            }
            return;
        }

        // isReady also removes a readyAds entry that has no ad object, so a bad record does not
        // block the load below.
        if (isReady(adId)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adId));
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }

        // Drops a request that AdController considers stale, so that it no longer counts as in
        // flight.
        if (isExpired(loadingAds.get(adId))) {
            loadingAds.remove(adId);
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adId));
        }

        synchronized (this) {
            isLoading = !TextUtils.isEmpty(adId) && loadingAds.containsKey(adId);
        }

        if (isLoading) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adId));
            if (listener != null) {
                CachedAd loadingAd = loadingAds.get(adId);
                if (loadingAd != null && loadingAd.callback != null) {
                    // Points the pending callback at the newest listener. The earlier caller's
                    // listener is replaced and will not hear the outcome.
                    loadingAd.callback.adId = adId;
                    loadingAd.callback.listener = listener;
                    loadingAd.callback.manager = new WeakReference<>(this);
                }
            }
            return;
        }

        AdRequest request = new AdRequest.Builder().build();
        LoadCallback callback = new LoadCallback();
        callback.listener = listener;
        callback.manager = new WeakReference<>(this);
        callback.adId = adId;

        // The record is in loadingAds before the network call, so calls made while the request
        // runs see it as loading.
        CachedAd loadingAd = new CachedAd();
        loadingAd.timestamp = System.currentTimeMillis();
        loadingAd.callback = callback;
        loadingAd.state = AdState.LOADING;
        loadingAds.put(adId, loadingAd);
        InterstitialAd.load(activity, adId, request, callback);
    }

    private void markExpired(CachedAd ad, String adId) {
        ad.state = AdState.EXPIRED;
        readyAds.remove(adId);
    }

    /**
     * Counts a record as ready whenever it holds an ad object, whatever its state. Records without
     * an ad are removed as a side effect.
     */
    public final boolean isReady(String adId) {
        CachedAd ad = readyAds.get(adId);
        boolean isReady = ad != null && ad.ad != null;

        if (!isReady) {
            readyAds.remove(adId);
        }

        return isReady;
    }

    /**
     * Holds the manager only weakly, so a pending request does not keep the manager reachable. If
     * the manager is gone, a successful load tells no listener, but a failure still calls
     * onLoadFail.
     */
    public static final class LoadCallback extends InterstitialAdLoadCallback {
        public String adId = null;
        public AdListener listener = null;

        public WeakReference<InterstitialAdManager> manager = null;

        @Override
        public final void onAdLoaded(@NonNull InterstitialAd loadedAd) {
            super.onAdLoaded(loadedAd);

            if (manager != null) {
                InterstitialAdManager readyAds = manager.get();
                if (readyAds != null) {
                    // The same CachedAd created by load is moved from loadingAds to readyAds,
                    // keeping its callback and its load timestamp.
                    CachedAd cachedAd = readyAds.loadingAds.remove(adId);
                    try {
                        // The price is fixed when the ad arrives and does not change afterwards,
                        // whatever getPrice is asked later.
                        cachedAd.price = averageOrDefault(readyAds, DEFAULT_PRICE);
                        cachedAd.ad = loadedAd;
                        cachedAd.state = AdState.LOADED;
                    } catch (Exception e) {
                        com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
                    }
                    readyAds.readyAds.put(adId, cachedAd);
                    com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + adId + com.prirato.sdk.core.a.a.a("") + String.valueOf(readyAds.readyAds.get(adId)));
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            }
        }

        @Override
        public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + adId + com.prirato.sdk.core.a.a.a("") + loadAdError.getCode() + " " + loadAdError.getMessage());
            if (manager != null) {
                InterstitialAdManager interstitialAdManager = manager.get();
                if (interstitialAdManager != null) {
                    // Removing the entry lets the next load call send a new request right away.
                    interstitialAdManager.loadingAds.remove(adId);
                }
            }
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    /**
     * Connects a single shown ad to the caller's AdListener, the manager's close hook and
     * AdCrazySDK revenue and click reporting.
     */
    public static final class ShowCallback extends FullScreenContentCallback implements OnPaidEventListener {
        public InterstitialAd ad;
        public AdListener listener;
        public AdCloseListener closeListener;
        public double revenueMillis = 0.0;
        public double revenue = 0.0;
        public HashMap<String, String> revenueExtras = null;
        public AdTypes adType = AdTypes.INS;
        public String adNetwork;
        public String placementId;
        /**
         * True until the first click, so only that click is reported with the flag set.
         */
        public boolean clickPending = true;

        public ShowCallback(InterstitialAd ad, AdListener listener, AdCloseListener closeListener, String placementId) {
            this.ad = ad;
            this.listener = listener;
            this.closeListener = closeListener;
            this.placementId = placementId;
            this.adNetwork = com.prirato.sdk.core.common.AdSceneResolver.resolveScene(listener);
        }

        @Override
        public final void onAdClicked() {
            super.onAdClicked();

            // A click that comes before any paid event reports zero revenue and passes null
            // extras.
            HashMap<String, String> extras = com.prirato.sdk.core.adinfo.AdEventTracker.putFlag(revenueExtras, clickPending);
            AdCrazySDK.get().notifyAdClick(adType, revenue, revenueMillis, adNetwork, extras);
            if (clickPending) {
                clickPending = false;
            }
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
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
            com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + adError.getCode() + com.prirato.sdk.core.a.a.a("") + adError.getMessage());
            // A show failure does not notify the caller's listener. It only releases the record
            // through the close hook.
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
        }

        @Override
        public final void onAdImpression() {
            super.onAdImpression();
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public final void onPaidEvent(@NonNull AdValue adValue) {
            // Micros are divided twice. 1,500,000 micros gives revenueMillis 1500.0 and revenue
            // 1.5.
            revenueMillis = adValue.getValueMicros() / 1000.0;
            revenue = revenueMillis / 1000.0;
            com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a("") + revenueMillis + com.prirato.sdk.core.a.a.a("") + revenue);
            String network = null;
            try {
                network = ad.getResponseInfo().getMediationAdapterClassName();
            } catch (Exception e) {
                com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }
            // The extras are kept on the callback so that later onAdClicked calls reuse them.
            revenueExtras = com.prirato.sdk.core.adinfo.AdEventTracker.adValueParams(adValue, placementId, network);
            AdCrazySDK.get().notifyAdRevenue(adType, revenue, revenueMillis, adNetwork, revenueExtras);
        }
    }

    /**
     * One record moves through LOADING, LOADED, SHOWING and EXPIRED. Its timestamp holds the load
     * start, and then the show start.
     */
    public static final class CachedAd extends AdRecord {
        public InterstitialAd ad;
        public LoadCallback callback;
        public double price = 0.0;
    }
}
