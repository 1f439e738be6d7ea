package com.prirato.sdk.core.config;

import android.content.Context;

import com.prirato.sdk.core.adcallbacks.TextHelper;

/**
 * Settings of the in-house bid SDK, set up by AdSdkManager.init: how long a fill stays showable
 * and where the AdChoices icon leads.
 */
public class AdSettings {
    /** A loaded ad can be shown for 30 minutes. */
    public static final long DEFAULT_FILL_EXPIRE_TIME = 30 * 60 * 1000L;

    public static Context context;
    public static String appId;

    public static void init(Context ctx, String id) {
        context = ctx != null ? ctx.getApplicationContext() : null;
        appId = id;
    }

    /** In milliseconds. */
    public static long getFillExpireTime() {
        return DEFAULT_FILL_EXPIRE_TIME;
    }

    public static String getAdChoiceUrl() {
        return TextHelper.normalize("");
    }
}
