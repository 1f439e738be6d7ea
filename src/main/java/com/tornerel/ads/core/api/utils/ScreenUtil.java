package com.tornerel.ads.core.api.utils;

import android.content.Context;

/** Screen unit conversion. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
