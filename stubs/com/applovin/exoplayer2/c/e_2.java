// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated decoder counters, used only as a parameter type.
package com.applovin.exoplayer2.c;

public class e_2 {
}
