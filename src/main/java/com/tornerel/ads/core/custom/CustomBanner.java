package com.tornerel.ads.core.custom;

import android.content.Context;

import com.prirato.sdk.core.adapter.BannerAdapter;
import com.tornerel.ads.core.api.model.ILineItem;

/** Base of a network's banner adapter that the ad-unit loaders accept. */
public abstract class CustomBanner extends BannerAdapter {
    public CustomBanner(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}
