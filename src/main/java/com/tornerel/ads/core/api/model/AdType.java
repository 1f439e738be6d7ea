package com.tornerel.ads.core.api.model;

/** Ad formats; the type number is the format id sent in events and read from the ad-unit config. */
public enum AdType {
    Banner(1, "Banner"),
    Interstitial(2, "Interstitial"),
    Native(3, "Native"),
    RewardedVideo(4, "RewardedVideo"),
    FeedList(5, "FeedList"),
    Splash(6, "Splash"),
    MixView(7, "MixView"),
    MixFullScreen(8, "MixFullScreen");

    private final int type;
    private final String name;

    AdType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** The AdType with this format id, or null. */
    public static AdType fromType(int type) {
        for (AdType adType : values()) {
            if (adType.type == type) return adType;
        }
        return null;
    }
}
