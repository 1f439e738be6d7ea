package com.prirato.sdk.core.o1;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorAdapter {

    private ExtractorAdapter() {}

    /** The extractors for a URI and its response headers: the factory's own list, whatever the URI. */
    public static h_2[] createExtractorsForUri(l factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
