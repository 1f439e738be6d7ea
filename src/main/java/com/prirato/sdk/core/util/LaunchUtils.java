package com.prirato.sdk.core.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The launch option handed to the ad activities: the screen orientation the ad is shown from
 * (a Configuration.ORIENTATION_* value; the video activity reads it as its "orientation" extra).
 */
public class LaunchUtils {

    public static int getLaunchOption(Context context) {
        try {
            return context.getResources().getConfiguration().orientation;
        } catch (Exception e) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
    }
}
