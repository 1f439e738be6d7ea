package com.tornerel.ads.core.api.listener;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;

/** Old-style rewarded-video callbacks: the ad callbacks plus reward and video events. */
public interface RewardedVideoAdListener extends AdListener {
    void onRewarded(RewardedVideoAd.RewardItem rewardItem);

    void onRewardFailed();

    void onVideoStarted();

    void onVideoCompleted();
}
