package com.prirato.sdk.core.config;

/** A line item's show animation: the Lottie file FeedAd overlays on a shown feed. */
public class AnimationConfig {
    private final String animationUrl;

    public AnimationConfig(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    /** Null or empty means no animation. */
    public String getAnimationUrl() {
        return animationUrl;
    }
}
