// Stand-in for the TradPlus ad SDK (not served here): a loaded native ad. showAd() has the renderer build
// the ad view, puts it in the container and reports the impression (and later clicks on it) to the
// loader's current listener. There is no network creative, so the renderer gets an empty TPNativeAdView.
package com.tradplus.ads.mgr.nativead;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

import java.util.function.Supplier;

public class TPCustomNativeAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TPAdInfo adInfo;
    private final Supplier<NativeAdListener> listenerSource;

    /** Made by TPNative when a load completes; listenerSource gives the loader's current listener. */
    public TPCustomNativeAd(TPAdInfo adInfo, Supplier<NativeAdListener> listenerSource) {
        this.adInfo = adInfo;
        this.listenerSource = listenerSource;
    }

    /** The network's own ad object; none here. */
    public Object getCustomNetworkObj() {
        return null;
    }

    public void showAd(final ViewGroup container, final TPNativeAdRender render, String sceneId) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                ViewGroup adView = render == null ? null : render.renderAdView(new TPNativeAdView());
                if (container == null || adView == null) {
                    NativeAdListener l = listenerSource.get();
                    if (l != null) {
                        l.onAdShowFailed(new TPAdError(-1, "no container or no rendered ad view"), adInfo);
                    }
                    return;
                }
                adView.setOnClickListener(v -> {
                    NativeAdListener l = listenerSource.get();
                    if (l != null) {
                        l.onAdClicked(adInfo);
                    }
                });
                container.removeAllViews();
                container.addView(adView);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdListener l = listenerSource.get();
                        if (l != null) {
                            l.onAdImpression(adInfo);
                        }
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }
}
