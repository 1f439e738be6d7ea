package com.tornerel.ads.core.api.ad.config;

/** Per-loader settings handed to network adapters: mute and express-ad size. */
public class AdConfig {
    private boolean muted;
    private AdSize expressAdSize;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public AdSize getExpressAdSize() {
        return expressAdSize;
    }

    public void setExpressAdSize(AdSize expressAdSize) {
        this.expressAdSize = expressAdSize;
    }
}
