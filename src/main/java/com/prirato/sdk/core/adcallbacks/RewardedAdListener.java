package com.prirato.sdk.core.adcallbacks;

public interface RewardedAdListener {


    /**
     * Called when the reward should be granted to the user.
     *
     * @param reward Reward object.
     */
    void onRewarded(RewardInfo.Reward reward);

    /**
     *
     * Rewarded video ad has been shown to the user.
     */
    void onAdShown();


    /**
     * Rewarded ad has been clicked by the user.
     */
    void onAdClicked();

    /**
     * End point of the rewarded video ad.
     */
    void onVideoCompleted();

    /**
     *
     * Rewarded ad has been loaded and it is ready to be shown.
     */
    void onAdLoaded();

    /**
     * Rewarded ad could not be loaded.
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
     * Video playback has started.
     */
    void onVideoStart();

    /**
     * Called when ad is closed.
     */
    void onAdClosed();
}
