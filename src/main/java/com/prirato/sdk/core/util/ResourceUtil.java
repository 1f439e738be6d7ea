/*
 * Looks up an app string resource by name at runtime.
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import android.content.Context;

import com.prirato.sdk.core.adcallbacks.TextHelper;

public class ResourceUtil {
    /**
     * getIdentifier returns 0 when no resource matches, and getString(0) then throws
     * Resources.NotFoundException to the caller.
     */
    public static String getStringByName(Context context, String name) {
        int resID = context.getResources().getIdentifier(name, TextHelper.normalize(""), context.getPackageName());
        return context.getResources().getString(resID);
    }
}
