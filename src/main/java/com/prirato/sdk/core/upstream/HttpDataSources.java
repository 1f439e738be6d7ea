/*
 * Creates a data source by delegating directly to the given HTTP factory. A null factory throws a
 * NullPointerException.
 */
package com.prirato.sdk.core.upstream;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class HttpDataSources {

    public static DataSource createDataSource(HttpDataSource.Factory baseFactory) {
        return baseFactory.createDataSource();
    }
}
