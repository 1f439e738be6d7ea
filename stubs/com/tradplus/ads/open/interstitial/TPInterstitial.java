// Stand-in for the TradPlus ad SDK (not served here): an interstitial ad for one ad unit. A load completes
// and reports success on the main thread; a show reports impression, then close.
// Revenue is not reported (there is no network data).
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.UUID;

public class TPInterstitial {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private InterstitialAdListener listener;
    private TPAdInfo loadedInfo;
    private boolean ready;

    public TPInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TPAdInfo info = new TPAdInfo();
                info.tpAdUnitId = adUnitId;
                info.requestId = UUID.randomUUID().toString();
                loadedInfo = info;
                ready = true;
                InterstitialAdListener l = listener;
                if (l != null) {
                    l.onAdLoaded(info);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded ad; does nothing when no ad is loaded. */
    public void showAd(Activity activity, String sceneId) {
        if (!ready) {
            return;
        }
        ready = false;
        final TPAdInfo info = loadedInfo;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener l = listener;
                if (l == null) {
                    return;
                }
                l.onAdImpression(info);
                l.onAdClosed(info);
            }
        });
    }

    public void onDestroy() {
        ready = false;
        loadedInfo = null;
        listener = null;
    }
}
