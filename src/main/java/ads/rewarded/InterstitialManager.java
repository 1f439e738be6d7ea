/*
 * Caches AppLovin MAX interstitial ads per ad unit id in two maps: loadingAds for requests in
 * flight and readyAds for loaded ads. load decides whether to reuse an entry, wait on a request or
 * start one, and startLoad hands the ad to an InterstitialLoadCallback before calling loadAd. show
 * takes a ready entry, marks it SHOWING and installs an InterstitialListener whose close callback
 * destroys the ad and loads a replacement, so each shown ad is followed by a new request. load and
 * show are synchronized on the manager; getPrice and isReady are not.
 */
package ads.rewarded;

import android.app.Activity;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.HashMap;

public final class InterstitialManager extends AdController {

    /**
     * Entries whose request is in flight, keyed by ad unit id; a second load for a unit already
     * here attaches to the existing request instead of starting another.
     */
    public final HashMap<String, AdEntry> loadingAds = new HashMap<>();
    /**
     * Loaded entries, including the one on screen until it is closed; isReady drops any entry
     * whose MAX ad reports not ready.
     */
    public final HashMap<String, AdEntry> readyAds = new HashMap<>();

    /**
     * Runs when a shown ad closes: the entry is marked EXPIRED so it no longer reads SHOWING,
     * removed so getPrice and isReady stop seeing it, and a load with no listener refills the
     * cache.
     */
    private void destroyAndReload(AdEntry entry, String adUnitId, Activity activity) {
        entry.state = AdState.EXPIRED;
        entry.ad.destroy();
        readyAds.remove(adUnitId);
        load(activity, adUnitId, null);
    }

    /**
     * Returns -1 when the unit has no ready entry; a ready entry whose revenue was never set
     * returns its initial 0.
     */
    @Override
    public final double getPrice(String adUnitId) {
        AdEntry adEntry = readyAds.get(adUnitId);
        if (adEntry != null) {
            return adEntry.revenue;
        }
        return -1;
    }

    @Override
    public final synchronized boolean show(Activity activity, final String adUnitId, AdListener adListener) {
        AdEntry ad = readyAds.get(adUnitId);

        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId)
                .append(com.prirato.sdk.core.a.a.a("")).append(ad).toString());

        // Shows only when the entry exists, MAX reports it ready and it is not already SHOWING, so
        // a second show call cannot reuse an ad that is on screen.
        if (ad != null && ad.ad.isReady() && ad.state != AdState.SHOWING) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
            ad.state = AdState.SHOWING;
            // load passes this timestamp to isStillShowing to decide whether a SHOWING entry still
            // blocks new loads.
            ad.timestamp = System.currentTimeMillis();

            final AdEntry finalEntry = ad;
            // The close callback captures this entry, so closing replaces exactly the ad that was
            // shown even if readyAds has changed since.
            final AdCloseListener adCloseListener = () -> destroyAndReload(finalEntry, adUnitId, activity);

            InterstitialListener interstitialListener = new InterstitialListener(adListener, adCloseListener);
            // Listeners are set right before showAd so that revenue, click and close events for
            // this showing reach the caller's AdListener.
            ad.ad.setRevenueListener(interstitialListener);
            ad.ad.setListener(interstitialListener);

            try {
                ad.ad.showAd();
            } catch (Exception e) {
                com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }

            // true is returned even when showAd threw, because the entry is already marked
            // SHOWING.
            return true;
        }

        // An entry that MAX no longer reports ready is dropped so that the load below starts a new
        // request.
        if (ad != null && !ad.ad.isReady() && ad.state != AdState.SHOWING) {
            ad.state = AdState.EXPIRED;
            readyAds.remove(adUnitId);
            ad = null;
        }

        // A non-null ad reaching this point is always SHOWING, because ready entries returned
        // above and unready ones were nulled; a load therefore starts only when no entry is left,
        // and an ad on screen is not replaced.
        if (ad == null || ad.state != AdState.SHOWING) {
            load(activity, adUnitId, null);
        }

        return false;
    }

    @Override
    public final synchronized void load(Activity activity, String adUnitId, AdListener adListener) {
        final MaxInterstitialAd backupAd;

        // An empty id fails at once without touching either map.
        if (TextUtils.isEmpty(adUnitId)) {
            if (adListener != null) {
                adListener.onLoadFail();
            }
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
            return;
        }

        // An ad for this unit is currently being shown
        AdEntry showingEntry = readyAds.get(adUnitId);
        // When isStillShowing returns false for the entry's show timestamp, this check is skipped
        // and the isReady call below may drop the entry.
        if (showingEntry != null && showingEntry.state == AdState.SHOWING && isStillShowing(showingEntry.timestamp)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));

            if (adListener != null) {
                adListener.onLoadFail();
            }
            return;
        }

        // isReady also removes an unready entry, so after this call readyAds holds this unit only
        // if MAX reports its ad ready.
        if (isReady(adUnitId)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));

            if (adListener != null) {
                adListener.onLoaded();
            }
            return;
        }

        // A stale in-flight entry is discarded so the code below starts a new request instead of
        // waiting on it.
        if (isExpired(loadingAds.get(adUnitId))) {
            loadingAds.remove(adUnitId);
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));
        }

        // A load for this unit is already in progress; only attach the new listener
        if (!TextUtils.isEmpty(adUnitId) && loadingAds.containsKey(adUnitId)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));

            if (adListener != null) {
                backupAd = loadingAds.get(adUnitId).ad;
                // setListener on the MAX ad replaces the previous listener, so a later caller's
                // AdListener takes the place of an earlier one for this request.
                backupAd.setListener(new InterstitialLoadCallback(this, adListener, adUnitId, 1000, backupAd, adListener));
            }
            return;
        }

        final MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(adUnitId, AdCrazySDK.get().getAppLovinSdkInstance(), activity);
        AdEntry adEntry = new AdEntry();
        adEntry.ad = maxInterstitialAd;
        adEntry.timestamp = System.currentTimeMillis();

        // A newly built MAX ad can already report ready; it then goes straight to readyAds and no
        // request is sent.
        if (maxInterstitialAd.isReady()) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));

            adEntry.state = AdState.READY;
            readyAds.put(adUnitId, adEntry);

            if (adListener != null) {
                adListener.onLoaded();
            }
            return;
        }

        adEntry.state = AdState.LOADING;
        loadingAds.put(adUnitId, adEntry);
        com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId));

        // 1000 ms is the initial delay handed to the load callback.
        startLoad(adUnitId, maxInterstitialAd, adListener, 1000);
    }

    public final void startLoad(String adUnitId, MaxInterstitialAd interstitialAd, AdListener adListener, int delayMillis) {
        interstitialAd.setListener(new InterstitialLoadCallback(this, adListener, adUnitId, delayMillis, interstitialAd, adListener));

        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
            com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), adUnitId)
                    .append(com.prirato.sdk.core.a.a.a("")));
            // The caller is told of the failure, but the entry that load placed in loadingAds
            // stays there, so later load calls for the unit wait on it until isExpired reports it
            // stale.
            if (adListener != null) {
                adListener.onLoadFail();
            }
        }
    }

    public final boolean isReady(String adUnitId) {
        AdEntry ad = readyAds.get(adUnitId);
        boolean isReady = ad != null && ad.ad.isReady();

        // Any entry that fails the check is removed whatever its state, including one marked
        // SHOWING.
        if (!isReady) {
            readyAds.remove(adUnitId);
        }
        return isReady;
    }

    /**
     * Installed for each showing: forwards display, close, load and click events to the caller's
     * AdListener, and reports clicks and paid revenue to AdCrazySDK using the figures from the
     * latest revenue event.
     */
    public static final class InterstitialListener implements MaxAdListener, MaxAdRevenueListener {

        public AdListener downstream;
        public AdCloseListener closeListener;
        public double revenue;
        public double ecpm;
        public HashMap<String, String> extra;
        public AdTypes adType;
        public String placement;
        /**
         * Stays true until the first click; putFlag receives it so the first click of a showing
         * can be told apart from repeats.
         */
        public boolean firstClick;

        public InterstitialListener(AdListener downstream, AdCloseListener closeListener) {
            revenue = 0;
            ecpm = 0;
            extra = null;
            adType = AdTypes.INS;
            firstClick = true;

            this.downstream = downstream;
            this.closeListener = closeListener;
            // The placement is resolved once from the caller's listener and reused for every click
            // and revenue report.
            placement = com.prirato.sdk.core.common.AdSceneResolver.resolveScene(downstream);
        }

        @Override
        public final void onAdDisplayed(MaxAd maxAd) {
            if (downstream != null) {
                downstream.onAdShown();
            }
        }

        @Override
        public final void onAdHidden(MaxAd maxAd) {
            if (downstream != null) {
                downstream.onAdClosed();
            }

            // The caller hears onAdClosed before the close callback destroys the ad and starts the
            // next load.
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        }

        @Override
        public final void onAdLoaded(MaxAd maxAd) {
            if (downstream != null) {
                downstream.onLoaded();
            }
        }

        @Override
        public final void onAdLoadFailed(String s, MaxError maxError) {
            if (downstream != null) {
                downstream.onLoadFail();
            }
        }

        @Override
        public final void onAdClicked(MaxAd maxAd) {
            // Until onAdRevenuePaid runs, clicks report revenue and ecpm of 0 and a null extra
            // map.
            HashMap<String, String> map = com.prirato.sdk.core.adinfo.AdEventTracker.putFlag(extra, firstClick);
            AdCrazySDK.get().notifyAdClick(adType, ecpm, revenue, placement, map);
            if (firstClick) {
                firstClick = false;
            }

            if (downstream != null) {
                downstream.onAdClicked();
            }
        }

        @Override
        public final void onAdRevenuePaid(MaxAd maxAd) {
            com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.a.a.a(""));
            com.prirato.sdk.core.revenue.AdRevenueInfo informationObjectMax = com.prirato.sdk.core.adinfo.AdEventTracker.reportMaxEvent(maxAd);
            // revenue falls back to 0 when reportMaxEvent returns null, while ecpm takes the value
            // from MAX getRevenue.
            this.revenue = informationObjectMax == null ? 0 : informationObjectMax.amount.value;
            this.ecpm = maxAd.getRevenue();
            this.extra = com.prirato.sdk.core.adinfo.AdEventTracker.maxAdParams(maxAd);
            AdCrazySDK.get().notifyAdRevenue(adType, ecpm, revenue, placement, extra);
        }
    }

    /**
     * Per-unit cache record; load and show set its inherited state and timestamp, and getPrice
     * reads its revenue.
     */
    public static final class AdEntry extends AdRecord {

        public MaxInterstitialAd ad;
        public double revenue;

        public AdEntry() {
            revenue = 0;
        }
    }

    /**
     * Maps MAX callbacks one-to-one onto an AdListener with no revenue or click reporting; the two
     * load callbacks are not final, so subclasses can override them.
     */
    public static class ForwardingAdListener implements MaxAdListener {

        public AdListener listener;

        public ForwardingAdListener(AdListener adListener) {
            listener = adListener;
        }

        @Override
        public final void onAdDisplayed(MaxAd maxAd) {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public final void onAdHidden(MaxAd maxAd) {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            if (listener != null) {
                listener.onLoadFail();
            }
        }

        @Override
        public final void onAdClicked(MaxAd maxAd) {
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    }
}
