package com.tornerel.ads.core.api.listener.newapi.base;

import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.model.ILineItem;

/** New-style rewarded-video callbacks: the ad callbacks plus reward and video events. */
public interface BaseRewardedVideoAdListener extends BaseAdListener {
    void onRewarded(ILineItem lineItem, RewardedVideoAd.RewardItem rewardItem);

    void onRewardFailed(ILineItem lineItem);

    void onVideoStarted(ILineItem lineItem);

    void onVideoCompleted(ILineItem lineItem);
}
