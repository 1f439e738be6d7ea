// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated media metadata, used only as a parameter type.
package com.applovin.exoplayer2.g;

public class a_2 {
}
