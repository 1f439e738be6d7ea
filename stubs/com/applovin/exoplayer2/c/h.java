// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated decoder reuse evaluation, used only as a parameter type.
package com.applovin.exoplayer2.c;

public class h {
}
