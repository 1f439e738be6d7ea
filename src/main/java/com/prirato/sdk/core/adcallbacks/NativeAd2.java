/*
 * Wraps a NativeAdLoader so that one native ad can be loaded, its fields read, and the app's views
 * bound to it. load() checks the `loading` and `ready` flags and then starts requestAd(), which
 * creates a new loader for each request. The loader's callback stores the result in `nativeAd` and
 * reports it. All listener callbacks run on the main thread. registerView() connects clicks and
 * impressions to the listener, and it also clears `ready`, so each loaded ad is bound once before
 * the next load.
 */
package com.prirato.sdk.core.adcallbacks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obtador.tax.MediaView;
import com.prirato.sdk.core.ads.AdInteractionListener;
import com.prirato.sdk.core.ads.AdSdkManager;
import com.prirato.sdk.core.ads.NativeAdLoader;
import com.prirato.sdk.core.report.EventReporter;
import com.prirato.sdk.core.util.DebugLogger;
import com.prirato.sdk.core.util.ThreadUtils;

import java.util.List;

public class NativeAd2 {
    public NativeAdLoader.NativeAdData nativeAd;
    public boolean ready;
    public long requestTime;
    public long loadTime;
    public float ratio;
    public String appId;
    public String tagId;
    public Context context;
    public boolean loading;
    public NativeAdListener2 listener;
    public final String logTag = "NathNativeAds";
    public boolean muted;

    public NativeAd2(Context context) {
        this.ready = false;
        // The context is kept as passed, unlike the interstitial, which keeps the application
        // context.
        this.context = context;
        // A default ratio of 0.5 that requestAd() hands to every NativeAdLoader it creates.
        this.ratio = 0.5f;
    }

    @Override
    public String toString() {
        // Built from the getters, so before a load every text field prints null and rating and
        // price print 0.
        return "Data{" +
                "mTitle='" + getTitle() + '\'' +
                ", mDesc='" + getDescription() + '\'' +
                ", mCallToAction='" + getCallToAction() + '\'' +
                ", mIconUrl='" + getIconUrl() + '\'' +
                ", mImageUrl='" + getImageUrl() + '\'' +
                ", mRating='" + getRating() + '\'' +
                ", mPrice=" + getPrice() +
                ", mStore='" + getStore() + '\'' +
                ", mAdvertiser='" + getAdvertiser() + '\'' +
                '}';
    }

    public View getAdView() {
        return nativeAd != null ? nativeAd.getAdView() : null;
    }

    public String getAdvertiser() {
        // The advertiser value comes from the ad's landing URL, and getStore() below returns its
        // subtitle.
        return nativeAd != null ? nativeAd.getLandingUrl() : null;
    }

    public String getCallToAction() {
        return nativeAd != null ? nativeAd.getCallToActionText() : null;
    }

    public String getDescription() {
        return nativeAd != null ? nativeAd.getDescription() : null;
    }

    public String getIconUrl() {
        return nativeAd != null ? nativeAd.getIconUrlValue() : null;
    }

    public String getImageUrl() {
        return nativeAd != null ? nativeAd.getImageUrl3() : null;
    }

    public float getPrice() {
        return nativeAd != null ? (float) nativeAd.getPriceAsDouble() : 0;
    }

    public double getRating() {
        return nativeAd != null ? nativeAd.getRating() : 0;
    }

    public String getStore() {
        return nativeAd != null ? nativeAd.getSubtitle() : null;
    }

    public String getTitle() {
        return nativeAd != null ? nativeAd.getTitle() : null;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setListener(NativeAdListener2 listener) {
        this.listener = listener;
    }

    public void load() {
        if (loading) {
            reportLoadFailed(AdError2.ofCode0("request is ongoing"));
            return;
        }
        // Reuse needs both an unexpired ready flag and stored data. Otherwise `ready` is cleared
        // before the new request, so the old ad no longer counts as ready.
        if (isReady() && nativeAd != null) {
            reportLoadSuccess();
            return;
        }
        loading = true;
        appId = AdsSdk.getAppId();
        requestTime = System.currentTimeMillis();
        ready = false;
        requestAd();
    }

    public void registerView(View view, ImageView imageView, MediaView mediaView, List<View> viewList) {
        if (nativeAd != null) {
            // Clicks and impressions from the bound views reach the listener directly, not through
            // a main-thread post.
            nativeAd.bindView(view, imageView, mediaView, viewList,
                    new AdInteractionListener() {
                        @Override
                        public void onClicked() {
                            if (listener != null) {
                                listener.onClicked();
                            }
                            DebugLogger.logAndReport("native", tagId);
                        }

                        @Override
                        public void onImpression() {
                            if (listener != null) {
                                listener.onImpression();
                            }
                            DebugLogger.logInfo("native", tagId);
                        }
                    });
        }
        // Cleared even when there is no ad to bind, so the next load() always makes a new request.
        ready = false;
    }

    public final void requestAd() {
        // A new loader is created for each request, with the current app id, tag id, ratio and
        // mute flag.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(context, appId, tagId, ratio);
        nativeAdLoader.setMuted(this.muted);
        nativeAdLoader.loadAd(
                new NativeAdLoader.AdLoadCallback() {
                    @Override
                    public void onAdLoaded(NativeAdLoader.NativeAdData adData) {
                        if (adData != null) {
                            // loadTime, ready and nativeAd are all set before the success report,
                            // so the listener sees a ready ad when it runs. A null result counts
                            // as NO_CONTENT.
                            loadTime = System.currentTimeMillis();
                            ready = true;
                            nativeAd = adData;
                            reportLoadSuccess();
                        } else {
                            reportLoadFailed(AdError2.ofCode6("NO_CONTENT"));
                        }
                        // Cleared after the report methods return. They only post the listener
                        // call, so when it runs on the main thread the flag may already be false.
                        loading = false;
                    }

                    @Override
                    public void onAdLoadFailed(AdError2 errorCode) {
                        reportLoadFailed(errorCode);
                        loading = false;
                    }
                }, requestTime);
        DebugLogger.logError("native", tagId);
    }

    public final void reportLoadSuccess() {
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The wrapper itself is passed so the listener can read the fields. Unlike the
                    // interstitial, no LOAD_SUCCESS event is sent.
                    listener.onAdLoaded(NativeAd2.this);
                }
            }
        });
        DebugLogger.logWarning("native", tagId);
    }

    public final void reportLoadFailed(final AdError2 error) {
        // As in the interstitial, errors with code 3 skip the LOAD_FAIL event but still reach the
        // listener.
        if (error == null || error.getCode() != 3) {
            String message = error != null ? error.getMessage() : null;
            EventReporter.reportError(context, "LOAD_FAIL", message, String.valueOf(System.currentTimeMillis()), appId, tagId);
        }
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
        DebugLogger.logWithExtra("native", tagId, "" + error);
    }

    public boolean isReady() {
        return ready && !AdSdkManager.getInstance().isFillExpired(loadTime);
    }
}
