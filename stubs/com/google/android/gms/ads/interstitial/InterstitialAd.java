// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial ad. A load succeeds on the main thread; a show has no screen to open and reports shown, impression, a paid event of 0, then dismissed; an ad shows only once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    private InterstitialAd() {
    }

    /**
     * Unlike the real SDK, which requests an ad and may report a failure, this stub ignores its
     * arguments and always loads an ad.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadCallback != null) {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Unlike the real SDK, no ad screen opens; every callback fires at once, the dismiss straight
     * after the show.
     */
    public void show(Activity activity) {
        final boolean alreadyShown = shown;
        shown = true;
        final FullScreenContentCallback callback = fullScreenContentCallback;
        final OnPaidEventListener paidListener = onPaidEventListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (alreadyShown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown."));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(new AdValue(0L));
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
