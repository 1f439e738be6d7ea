// Stand-in for the AppLovin MAX SDK (not served here): loads native ads for one ad unit and renders them into views.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.applovin.impl.mediation.MaxAdImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * A load completes on the main thread and reports onNativeAdLoaded with a null view (no view was
 * given to fill). render binds a loaded, not destroyed ad to a view: a tap on the view's
 * call-to-action button reports onNativeAdClicked, and the impression's revenue (0) is reported on
 * the main thread afterwards. No network serves content, so the view's texts and images are left
 * as the layout has them.
 */
public class MaxNativeAdLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final Set<MaxAd> liveAds = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));

    private volatile MaxNativeAdListener nativeAdListener;
    private volatile MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            MaxAd ad = new MaxAdImpl(adUnitId, MaxAdFormat.NATIVE);
            liveAds.add(ad);
            MaxNativeAdListener l = nativeAdListener;
            if (l != null) {
                l.onNativeAdLoaded(null, ad);
            }
        });
    }

    public void render(MaxNativeAdView nativeAdView, final MaxAd ad) {
        if (nativeAdView == null || ad == null || !liveAds.contains(ad)) {
            return;
        }
        Button cta = nativeAdView.getCallToActionButton();
        if (cta != null) {
            cta.setOnClickListener(v -> {
                MaxNativeAdListener l = nativeAdListener;
                if (l != null && liveAds.contains(ad)) {
                    l.onNativeAdClicked(ad);
                }
            });
        }
        mainHandler.post(() -> {
            MaxAdRevenueListener r = revenueListener;
            if (r != null && liveAds.contains(ad)) {
                r.onAdRevenuePaid(ad);
            }
        });
    }

    public void destroy(MaxAd ad) {
        liveAds.remove(ad);
    }
}
