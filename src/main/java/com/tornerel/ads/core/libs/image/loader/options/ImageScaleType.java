package com.tornerel.ads.core.libs.image.loader.options;

/** How a loaded image is scaled to its target size. */
public enum ImageScaleType {
    EXACTLY
}
