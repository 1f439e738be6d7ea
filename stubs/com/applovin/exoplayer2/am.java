// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated playback parameters, used only as a parameter type.
package com.applovin.exoplayer2;

public class am {
}
