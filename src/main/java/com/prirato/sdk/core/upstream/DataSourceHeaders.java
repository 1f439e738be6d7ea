/*
 * Returns an empty map as the response headers, whatever data source is passed in.
 */
package com.prirato.sdk.core.upstream;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceHeaders {

    public static Map getResponseHeaders(DataSource dataSource) {
        return Collections.emptyMap();
    }
}
