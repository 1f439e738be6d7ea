// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated track groups, used only as a parameter type.
package com.applovin.exoplayer2.h;

public class ad {
}
