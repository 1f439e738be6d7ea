package com.prirato.sdk.core.imageloader;

import android.graphics.Bitmap;

import com.tornerel.ads.core.libs.image.loader.options.ImageScaleType;

/** How images are cached and decoded. */
public class ImageOptions {
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final Bitmap.Config bitmapConfig;
    public final ImageScaleType scaleType;

    private ImageOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        bitmapConfig = builder.bitmapConfig;
        scaleType = builder.scaleType;
    }

    public static class Builder {
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private ImageScaleType scaleType = ImageScaleType.EXACTLY;

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public Builder scaleType(ImageScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
