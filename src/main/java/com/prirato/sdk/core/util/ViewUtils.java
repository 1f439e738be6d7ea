package com.prirato.sdk.core.util;

import android.view.View;

/** View checks used by the impression scanner. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** A view counts only when it is attached, shown (it and its parents are VISIBLE) and not fully transparent. */
    public static boolean isValidView(View view) {
        return view != null && view.getWindowToken() != null && view.isShown() && view.getAlpha() > 0f;
    }
}
