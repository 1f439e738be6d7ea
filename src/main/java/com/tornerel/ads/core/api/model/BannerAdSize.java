package com.tornerel.ads.core.api.model;

/** Banner sizes a loader can ask for; SMART_BANNER and UNKNOWN leave the server-configured size. */
public enum BannerAdSize {
    UNKNOWN,
    SMART_BANNER,
    BANNER_320_50,
    BANNER_300_250,
    BANNER_728_90
}
