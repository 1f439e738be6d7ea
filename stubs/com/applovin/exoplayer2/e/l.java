// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated extractors factory, implemented by the app.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface l {
    /** Extractors to try for the media at uri, given the response headers. */
    h_2[] a(Uri uri, Map<String, List<String>> responseHeaders);

    h_2[] createExtractors();
}
