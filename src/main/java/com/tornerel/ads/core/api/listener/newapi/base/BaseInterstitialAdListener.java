package com.tornerel.ads.core.api.listener.newapi.base;

import com.tornerel.ads.core.api.model.ILineItem;

/** New-style interstitial callbacks: the ad callbacks plus video start/complete. */
public interface BaseInterstitialAdListener extends BaseAdListener {
    void onVideoStarted(ILineItem lineItem);

    void onVideoCompleted(ILineItem lineItem);
}
