/*
 * Single shared extractor factory. Its URI-aware overload passes itself, the URI and the map to
 * ExtractorAdapter, and its no-argument overload returns the array from b.e().
 */
package com.prirato.sdk.core.r1;

import android.net.Uri;

import com.applovin.exoplayer2.e.c.b;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;
import com.prirato.sdk.core.o1.ExtractorAdapter;

import java.util.Map;

public final class UriExtractorFactory  implements l{

    /**
     * The class has no fields, so this one shared object can be handed to any caller.
     */
    public static final UriExtractorFactory INSTANCE = new UriExtractorFactory();

    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorAdapter.createExtractorsForUri(this, uri, map);
    }


    @Override
    public final h_2[] createExtractors() {
        return b.e();
    }
}
