package com.prirato.sdk.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.prirato.sdk.core.adcallbacks.TextHelper;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.util.Locale;

public class SystemInfo {

    public static String getSystemSetting(Context ctx) {
        String systemSetting = "";
        try {
            systemSetting = Settings.System.getString(ctx.getContentResolver(), TextHelper.normalize(""));
            TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize("")+systemSetting);
        } catch (Exception e) {
        }
        return systemSetting;
    }

    public static  String getLanguage(Context ctx) {
        try {
            return Locale.ENGLISH.getLanguage();
        } catch (Exception e) {
            return TextHelper.normalize("");
        }
    }

    // 2 for large and bigger screens, 1 otherwise
    public static int getScreenType(Context ctx) {
        int screenLayout = ctx.getResources().getConfiguration().screenLayout;
        screenLayout = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return 2;
        }
        return 1;
    }

    public static String getPrimaryId(final Context ctx) {
        return EmptyInfo.getEmptyPrimaryId(ctx);
    }

    public static String getSecondaryId(final Context ctx) {
        return EmptyInfo.getEmptySecondaryId(ctx);
    }

    public static int getOrientation(final Context ctx) {
        int landscape = ctx.getResources().getConfiguration().orientation;
        if (landscape == Configuration.ORIENTATION_PORTRAIT) {
            return 0;
        }
        if (landscape == Configuration.ORIENTATION_LANDSCAPE) {
            return 1;
        }
        return -1;
    }
}
