package com.tornerel.ads.core.api.utils;

import android.view.View;
import android.view.ViewGroup;

/** View helpers. */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** Detaches the view from its parent, if it has one; null is ignored. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
