package com.tornerel.ads.core.internal.impression;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Checks tracked views every 200 ms on the main thread. A view counts as seen once at least half
 * of it is on screen for 1 s (at once for the SDK's own adapters); then its callback runs once
 * and the view is no longer tracked.
 */
public class ImpressionTracker {
    private static final long CHECK_INTERVAL_MS = 200;
    private static final long MIN_VISIBLE_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<View, SimpleImpressionInterface> views = new WeakHashMap<>();
    private final Map<View, Long> visibleSince = new WeakHashMap<>();
    private boolean isInnerAdapter;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkViews();
            if (!views.isEmpty()) {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public ImpressionTracker(Context context) {
    }

    public void setIsInnerAdapter(boolean isInnerAdapter) {
        this.isInnerAdapter = isInnerAdapter;
    }

    public void track(View view, SimpleImpressionInterface impressionInterface) {
        if (view == null || impressionInterface == null) return;
        views.put(view, impressionInterface);
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void destroy() {
        handler.removeCallbacks(check);
        views.clear();
        visibleSince.clear();
    }

    private void checkViews() {
        long now = System.currentTimeMillis();
        long minVisible = isInnerAdapter ? 0 : MIN_VISIBLE_MS;
        Map<View, SimpleImpressionInterface> seen = new HashMap<>();
        for (Map.Entry<View, SimpleImpressionInterface> entry : views.entrySet()) {
            View view = entry.getKey();
            if (!isHalfVisible(view)) {
                visibleSince.remove(view);
                continue;
            }
            Long since = visibleSince.get(view);
            if (since == null) {
                visibleSince.put(view, since = now);
            }
            if (now - since >= minVisible) {
                seen.put(view, entry.getValue());
            }
        }
        // Callbacks run after the scan, since they may call destroy() or track().
        for (Map.Entry<View, SimpleImpressionInterface> entry : seen.entrySet()) {
            views.remove(entry.getKey());
            visibleSince.remove(entry.getKey());
            entry.getValue().recordImpression(entry.getKey());
        }
    }

    private static boolean isHalfVisible(View view) {
        if (view == null || !view.isShown() || view.getWindowToken() == null) return false;
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) return false;
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && (long) rect.width() * rect.height() * 2 >= area;
    }
}
