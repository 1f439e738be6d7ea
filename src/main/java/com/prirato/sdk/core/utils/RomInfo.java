package com.prirato.sdk.core.utils;

import android.content.Context;
import android.os.Build;

/** The system build the device runs. */
public final class RomInfo {

    /** The build's display name, which names the ROM. */
    public static String getRomName(Context context) {
        return Build.DISPLAY;
    }
}
