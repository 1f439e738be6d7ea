/*
 * Returns the URI unchanged; the resolver is never consulted.
 */
package com.prirato.sdk.core.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public final class ResolvingDataSources {

    public static Uri resolveUri(ResolvingDataSource.Resolver baseResolver, Uri uri) {
        return uri;
    }
}
