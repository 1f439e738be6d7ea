package com.obtador.tax.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.prirato.sdk.core.ads.AdVisibilityListener;

/**
 * Polls a view every 500 ms: onImpression(true) each time at least half of it comes on screen,
 * onHide each time it stops being so. While the view is detached the poll waits in its run queue.
 */
public class InteractionChecker {
    public static final long INTERVAL_MS = 500;

    public Context context;
    public View view;
    public AdVisibilityListener listener;
    public boolean visible;
    public final Rect rect = new Rect();

    public final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (view == null) {
                return;
            }
            boolean nowVisible = isVisible(view);
            if (nowVisible != visible) {
                visible = nowVisible;
                if (listener != null) {
                    if (nowVisible) {
                        listener.onImpression(true);
                    } else {
                        listener.onHide();
                    }
                }
            }
            view.postDelayed(this, INTERVAL_MS);
        }
    };

    public InteractionChecker(Context context) {
        this.context = context;
    }

    /** Replaces any earlier view and listener; the first check runs at once. */
    public void startCheck(View view, AdVisibilityListener listener) {
        destroy();
        this.view = view;
        this.listener = listener;
        view.post(check);
    }

    public final boolean isVisible(View v) {
        if (!v.isShown() || !v.hasWindowFocus() || !v.getGlobalVisibleRect(rect)) {
            return false;
        }
        long area = (long) v.getWidth() * v.getHeight();
        return area > 0 && 2L * rect.width() * rect.height() >= area;
    }

    public void destroy() {
        if (view != null) {
            view.removeCallbacks(check);
        }
        view = null;
        listener = null;
        visible = false;
    }
}
