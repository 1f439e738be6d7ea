package com.prirato.sdk.core.imageloader;

import android.content.Context;

/** The image loader's context, cache size in bytes and default options. */
public class ImageLoaderConfig {
    public final Context context;
    public final int cacheSize;
    public final ImageOptions defaultOptions;

    private ImageLoaderConfig(Builder builder) {
        context = builder.context;
        cacheSize = builder.cacheSize;
        defaultOptions = builder.defaultOptions;
    }

    public static class Builder {
        private final Context context;
        private int cacheSize;
        private ImageOptions defaultOptions = new ImageOptions.Builder().build();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder cacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder defaultOptions(ImageOptions defaultOptions) {
            this.defaultOptions = defaultOptions;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
