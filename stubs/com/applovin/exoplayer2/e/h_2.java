// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated extractor, used only as a parameter type.
package com.applovin.exoplayer2.e;

public interface h_2 {
}
