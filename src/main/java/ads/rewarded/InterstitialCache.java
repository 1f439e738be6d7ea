package ads.rewarded;

import android.app.Activity;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.HashMap;

/** TradPlus {@link TPInterstitial} cache, the same scheme as {@link RewardCache}; retries through {@link InterstitialRetryListener}. */
public final class InterstitialCache extends AdController {

    public final HashMap<String, AdEntry> loadingAds = new HashMap<>();
    public final HashMap<String, AdEntry> readyAds = new HashMap<>();

    public static final class AdEntry extends AdRecord {
        public TPInterstitial ad;
        public double ecpm = 0.0;
    }

    public static class LoadCallback implements InterstitialAdListener {
        public AdListener listener;
        public AdCloseListener closeListener;
        public String adKey;

        public double price = 0;
        public double revenue = 0;
        public HashMap<String, String> extraInfo = null;
        public AdTypes adType = AdTypes.INS;
        public boolean reportClick = true;

        public LoadCallback(AdListener listener) {
            this(listener, null);
        }

        public LoadCallback(AdListener listener, AdCloseListener closeListener) {
            this.listener = listener;
            this.closeListener = closeListener;
            adKey = com.prirato.sdk.core.common.AdSceneResolver.resolveScene(listener);
        }

        @Override
        public void onAdLoaded(TPAdInfo tpAdInfo) {
            if (listener != null) {
                listener.onLoaded();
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
            revenue = price / 1000;
            extraInfo = com.prirato.sdk.core.adinfo.AdEventTracker.tradPlusParams(tpAdInfo);
            AdCrazySDK.get().notifyAdRevenue(adType, revenue, price, adKey, extraInfo);
            if (listener != null) {
                listener.onAdShown();
            }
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
            if (listener != null) {
                listener.onAdClosed();
            }
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdVideoStart(TPAdInfo tpAdInfo) {
        }

        @Override
        public final void onAdVideoEnd(TPAdInfo tpAdInfo) {
        }

        @Override
        public final void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
        }
    }

    @Override
    public final double getPrice(String positionId) {
        var entry = readyAds.get(positionId);
        return entry != null ? entry.ecpm : -1;
    }

    @Override
    public final synchronized boolean show(Activity activity, String positionId, AdListener listener) {
        var entry = readyAds.get(positionId);
        com.prirato.sdk.core.common.Logger2.debug(com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId)
                .append(com.prirato.sdk.core.a.a.a("")).append(entry).toString());
        if (entry != null && entry.ad.isReady() && entry.state != AdState.SHOWING) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
            entry.state = AdState.SHOWING;
            entry.timestamp = System.currentTimeMillis();
            var shownEntry = entry;
            // once closed, the shown ad is dropped and the next one is loaded
            AdCloseListener closeListener = () -> {
                shownEntry.state = AdState.DESTROYED;
                shownEntry.ad.onDestroy();
                readyAds.remove(positionId);
                load(activity, positionId, null);
            };
            entry.ad.setAdListener(new LoadCallback(listener, closeListener));
            try {
                entry.ad.showAd(activity, "");
            } catch (Exception e) {
                com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, new StringBuilder().append(com.prirato.sdk.core.a.a.a("")));
            }
            return true;
        }

        if (entry != null && !entry.ad.isReady() && entry.state != AdState.SHOWING) {
            entry.state = AdState.DESTROYED;
            readyAds.remove(positionId);
            entry = null;
        }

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

        var showing = readyAds.get(positionId);
        if (showing != null && showing.state == AdState.SHOWING && isStillShowing(showing.timestamp)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
            if (listener != null) {
                listener.onLoadFail();
            }
            return;
        }

        if (isReady(positionId)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }

        if (isExpired(loadingAds.get(positionId))) {
            loadingAds.remove(positionId);
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
        }

        // a load for this unit is already running; only attach the new listener
        if (loadingAds.containsKey(positionId)) {
            com.prirato.sdk.core.debug.DebugLog.log("", com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId));
            if (listener != null) {
                var ad = loadingAds.get(positionId).ad;
                ad.setAdListener(new InterstitialRetryListener(this, listener, positionId, 1000, ad, listener));
            }
            return;
        }

        var ad = new TPInterstitial(activity, positionId);
        var entry = new AdEntry();
        entry.ad = ad;
        entry.timestamp = System.currentTimeMillis();

        if (ad.isReady()) {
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
        startLoad(positionId, ad, listener, 1000);
    }

    public final void startLoad(String positionId, TPInterstitial ad, AdListener listener, int retryDelay) {
        ad.setAdListener(new InterstitialRetryListener(this, listener, positionId, retryDelay, ad, listener));
        try {
            ad.loadAd();
        } catch (Exception e) {
            com.prirato.sdk.core.nativead.ExceptionLogger.logException(e, com.prirato.sdk.core.text.LogBuilder.append("", new StringBuilder(), positionId)
                    .append(com.prirato.sdk.core.a.a.a("")));
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    public final boolean isReady(String positionId) {
        var entry = readyAds.get(positionId);
        boolean isReady = entry != null && entry.ad.isReady();
        if (!isReady) {
            readyAds.remove(positionId);
        }
        return isReady;
    }
}
