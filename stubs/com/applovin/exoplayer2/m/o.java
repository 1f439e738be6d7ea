// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated video size / media load data, used only as a parameter type.
package com.applovin.exoplayer2.m;

public class o {
}
