// Stand-in for the TradPlus ad SDK (not served here): a native ad loader for one ad unit. A load
// completes on the main thread, makes a TPCustomNativeAd available through getNativeAd() and reports
// onAdLoaded. The ad reports its impression and clicks to whichever listener is set at that time.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

import java.util.UUID;

public class TPNative {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private NativeAdListener listener;
    private TPCustomNativeAd nativeAd;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TPAdInfo info = new TPAdInfo();
                info.tpAdUnitId = adUnitId;
                info.requestId = UUID.randomUUID().toString();
                nativeAd = new TPCustomNativeAd(info, () -> listener);
                NativeAdListener l = listener;
                if (l != null) {
                    // No network ad object exists here, so the base ad is null.
                    l.onAdLoaded(info, null);
                }
            }
        });
    }

    /** The ad from the last completed load, or null before a load completes or after onDestroy(). */
    public TPCustomNativeAd getNativeAd() {
        return nativeAd;
    }

    public void onDestroy() {
        nativeAd = null;
        listener = null;
    }
}
