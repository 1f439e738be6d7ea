package com.tornerel.ads.core.api.ad.feedlist;

/** Creative style of a feed; a MultiStyleNativeAdLayout picks its layout by it. */
public enum FeedType {
    LARGE_IMAGE,
    SMALL_IMAGE,
    GROUP_IMAGE,
    VIDEO
}
