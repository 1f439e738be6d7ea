// Stand-in for ByteDance's Hume channel reader (not served here): there is no APK signing-block channel, so it returns null.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
