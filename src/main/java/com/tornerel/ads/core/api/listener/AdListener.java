package com.tornerel.ads.core.api.listener;

/** Old-style ad callbacks of a loader (no line-item argument). */
public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdError error);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
