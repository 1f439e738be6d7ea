/*
 * Derives a cache key for a DataSpec: the spec's explicit key when set, otherwise its URI as a
 * string.
 */
package com.prirato.sdk.core.cache2;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class CacheKeyHelper {
    static {
        CacheKeyFactory factory = CacheKeyFactory.DEFAULT;
    }

    public static String getCacheKey(DataSpec spec) {
        return spec.key == null ? spec.uri.toString() : spec.key;
    }
}
