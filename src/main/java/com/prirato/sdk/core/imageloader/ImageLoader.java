package com.prirato.sdk.core.imageloader;

/** The SDK's image loader; holds its config from init until destroy. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private ImageLoaderConfig config;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** The first config stays until destroy(). */
    public synchronized void init(ImageLoaderConfig config) {
        if (this.config == null) {
            this.config = config;
        }
    }

    public synchronized void destroy() {
        config = null;
    }
}
