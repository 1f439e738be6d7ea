// Stand-in for the AppLovin MAX SDK (not served here): a native ad an adapter builds from its network's assets.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;

/**
 * Keeps every field the builder set but exposes only the media view, and its
 * prepareViewForInteraction does nothing; the SDK class also offers getters for the title, body,
 * icon, advertiser and call to action.
 */
public class MaxNativeAd {
    private final MaxAdFormat format;
    private final Drawable icon;
    private final String title;
    private final String advertiser;
    private final String body;
    private final View optionsView;
    private final View mediaView;
    private final String callToAction;

    public MaxNativeAd(Builder builder) {
        format = builder.format;
        icon = builder.icon;
        title = builder.title;
        advertiser = builder.advertiser;
        body = builder.body;
        optionsView = builder.optionsView;
        mediaView = builder.mediaView;
        callToAction = builder.callToAction;
    }

    public View getMediaView() {
        return mediaView;
    }

    /** Called with the view the ad is shown in; subclasses register their network's clickable views here. */
    public void prepareViewForInteraction(MaxNativeAdView nativeAdView) {
    }

    public static class Builder {
        private MaxAdFormat format;
        private Drawable icon;
        private String title;
        private String advertiser;
        private String body;
        private View optionsView;
        private View mediaView;
        private String callToAction;

        public Builder setAdFormat(MaxAdFormat format) {
            this.format = format;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setOptionsView(View optionsView) {
            this.optionsView = optionsView;
            return this;
        }

        public Builder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }
    }
}
