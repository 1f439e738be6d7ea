package com.prirato.sdk.core.listener;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;

/** Reward and video events of rewarded ads, by line-item id. */
public interface AdCloseListener2 {
    void notifyRewarded(String lineItemId, RewardedVideoAd.RewardItem rewardItem);

    void notifyRewardFailed(String lineItemId);

    void notifyVideoStarted(String lineItemId);

    void notifyVideoCompleted(String lineItemId);
}
