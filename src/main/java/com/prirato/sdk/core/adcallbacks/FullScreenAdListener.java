package com.prirato.sdk.core.adcallbacks;

public interface FullScreenAdListener {
    /**
     * Invoked when data has been loaded and ad is ready to be shown.
     */
    void onAdLoaded();

    /**
     * Invoked when ad is failed to load.
     *
     * @param error Error code with description of failure
     */
    void onAdFailedToLoad(AdError2 error);

    /**
     * Called when an ad fails to show.
     *
     * @param error Error code with description of the failure.
     */
    void onAdShowFailed(AdError2 error);

    /**
     * Invoked when the ad has been shown.
     */

    void onAdShown();




    /**
     * Invoked when ad is closed
     */
    void onAdClosed();

    /**
     * Invoked when the ad has been clicked.
     */
    void onAdClicked();
}
