// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated metadata, used only as a parameter type.
package com.applovin.exoplayer2;

public class ac {
}
