package com.tornerel.ads.core.custom;

import android.content.Context;

import com.prirato.sdk.core.adapter.InterstitialAdapter;
import com.tornerel.ads.core.api.model.ILineItem;

/** Base of a network's interstitial adapter that the ad-unit loaders accept. */
public abstract class CustomInterstitial extends InterstitialAdapter {
    public CustomInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}
