// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated track selections, used only as a parameter type.
package com.applovin.exoplayer2.j;

public class h {
}
