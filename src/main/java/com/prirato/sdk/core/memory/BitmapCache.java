package com.prirato.sdk.core.memory;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * A cache of bitmaps by key.
 */
public interface BitmapCache {
    boolean put(String key, Bitmap bitmap);

    Bitmap get(String key);

    Collection<String> keys();

    Bitmap remove(String key);
}
