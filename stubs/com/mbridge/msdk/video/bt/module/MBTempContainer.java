// Stand-in for the Mintegral SDK (not served here): the container of a Mintegral video ad's WebView (field d).
// onPause/onResume pause and resume that WebView; a() is the log tag. The project's own
// MBTempContainer$5.java (same package) uses these; this file declares no nested or anonymous classes, so
// its class names cannot collide with that one.
package com.mbridge.msdk.video.bt.module;

import android.webkit.WebView;

public class MBTempContainer {
    /** The ad's WebView; null until one is attached. */
    public WebView d;

    public static String a() {
        return "MBTempContainer";
    }

    public void onPause() {
        if (d != null) {
            d.onPause();
        }
    }

    public void onResume() {
        if (d != null) {
            d.onResume();
        }
    }
}
