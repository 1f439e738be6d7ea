package com.prirato.sdk.core.util;

import android.content.Context;

import com.prirato.sdk.core.request.CommonUtils;

/** Screen size in pixels and dp conversion. */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return CommonUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CommonUtils.getScreenHeight(context);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
