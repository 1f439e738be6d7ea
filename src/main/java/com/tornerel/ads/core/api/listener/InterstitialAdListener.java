package com.tornerel.ads.core.api.listener;

/** Old-style interstitial callbacks: the ad callbacks plus video start/complete. */
public interface InterstitialAdListener extends AdListener {
    void onVideoStarted();

    void onVideoCompleted();
}
