// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated default extractors.
package com.applovin.exoplayer2.e.c;

import com.applovin.exoplayer2.e.h_2;

public final class b {
    private b() {
    }

    /** The default extractors; the stand-in player bundles none, so the list is empty. */
    public static h_2[] e() {
        return new h_2[0];
    }
}
