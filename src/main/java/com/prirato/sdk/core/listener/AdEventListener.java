package com.prirato.sdk.core.listener;

import com.tornerel.ads.core.api.listener.AdError;

/** Adapter events to its mediator or loader; each carries the line-item id. */
public interface AdEventListener {
    void onAdLoaded(String lineItemId);

    void onAdFailedToLoad(String lineItemId, AdError error);

    void onAdShown(String lineItemId);

    void onAdClicked(String lineItemId);

    void onAdClosed(String lineItemId);
}
