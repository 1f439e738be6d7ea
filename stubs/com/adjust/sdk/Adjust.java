// Stand-in for the Adjust attribution SDK, v4 API (not served here): keeps the config and the resumed state; with no server there is no adid.
package com.adjust.sdk;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    // The adid comes from Adjust's server; there is none here.
    public static String getAdid() {
        return null;
    }
}
