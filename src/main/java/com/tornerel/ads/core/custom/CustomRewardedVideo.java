package com.tornerel.ads.core.custom;

import android.content.Context;

import com.prirato.sdk.core.adapter.RewardedVideoAdapter;
import com.tornerel.ads.core.api.model.ILineItem;

/** Base of a network's rewarded-video adapter that the ad-unit loaders accept. */
public abstract class CustomRewardedVideo extends RewardedVideoAdapter {
    public CustomRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}
