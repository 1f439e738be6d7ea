package com.tornerel.ads.core.custom;

import android.content.Context;

import com.prirato.sdk.core.adapter.FeedAd;
import com.tornerel.ads.core.api.model.ILineItem;

/** Base of a network's feed-list adapter that the ad-unit loaders accept. */
public abstract class CustomFeedList<T> extends FeedAd<T> {
    public CustomFeedList(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}
