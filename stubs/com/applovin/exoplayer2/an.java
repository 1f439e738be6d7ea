// Stand-in for the AppLovin SDK's bundled ExoPlayer (not served here): obfuscated player, with its available-commands (a) and position-info (e_2) types, used only as a parameter type.
package com.applovin.exoplayer2;

public interface an {
    final class a {
    }

    final class e_2 {
    }
}
