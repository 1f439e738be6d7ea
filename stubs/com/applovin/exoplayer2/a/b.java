// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated analytics listener, with its event-time (a) and events (b_2) types, used only as a parameter type.
package com.applovin.exoplayer2.a;

public interface b {
    final class a {
    }

    final class b_2 {
    }
}
