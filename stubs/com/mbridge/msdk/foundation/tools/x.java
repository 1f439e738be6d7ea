// Stand-in for the Mintegral SDK (not served here): logging helper; b() logs an error with its throwable.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class x {
    private x() {
    }

    public static void b(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
