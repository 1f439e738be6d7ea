package com.prirato.sdk.core.adcallbacks;

public interface NativeAdListener2 {
    /** Invoked when a native ad is loaded, the ad being loaded is passed in as a parameter. */
    void onAdLoaded(NativeAd2 ad);

    /** Invoked when a native ad fails to load. */
    void onAdFailedToLoad(AdError2 error);


    /** Invoked when a native ad's impression has been triggered. */
    void onImpression();

    /** Invoked when a native ad has been clicked. */
    void onClicked();
}
