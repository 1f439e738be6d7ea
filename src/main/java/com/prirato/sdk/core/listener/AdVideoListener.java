package com.prirato.sdk.core.listener;

/** Video events of interstitial and full-screen ads, by line-item id. */
public interface AdVideoListener {
    void onVideoStarted(String lineItemId);

    void onVideoCompleted(String lineItemId);

    void onVideoReady(String lineItemId);
}
