package com.prirato.sdk.core.adcallbacks;

public interface BasicAdListener {

    /**
     * Invoked if ad is failed to load.
     *
     * @param error Error code with description of failure
     */
    void onAdFailedToLoad(AdError2 error);

    /**
     * Invoked when data has been loaded and ad is ready to be shown.
     */
    void onAdLoaded();

    /**
     * Invoked when the ad has been shown.
     */
    void onAdShown();

    /**
     * Invoked when the ad has been clicked.
     */

    void onAdClicked();

}
