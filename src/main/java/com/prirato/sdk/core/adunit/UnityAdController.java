package com.prirato.sdk.core.adunit;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tornerel.ads.core.api.ad.UnityAdPosition;

/**
 * Floats an ad container over an Activity's content at a UnityAdPosition (any other value, as
 * setPositionXY uses, means the top left corner), moved by an optional pixel offset. Sizes are in
 * pixels; call on the main thread.
 */
public class UnityAdController {
    /** Indexed by the UnityAdPosition constants. */
    private static final int[] GRAVITY = {
            Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT,
            Gravity.CENTER,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.RIGHT};

    private Activity activity;
    private final FrameLayout container;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int position = UnityAdPosition.BOTTOM_CENTER;
    private int offsetX;
    private int offsetY;

    public UnityAdController(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void setHeight(int height) {
        this.height = height;
        applyLayout();
    }

    public void setWidth(int width) {
        this.width = width;
        applyLayout();
    }

    public void setPosition(int position) {
        setPositionWithOffset(position, 0, 0);
    }

    /** Places the container's top left corner at (x, y). */
    public void setPositionXY(int x, int y) {
        setPositionWithOffset(-1, x, y);
    }

    public void setPositionWithOffset(int position, int x, int y) {
        this.position = position;
        this.offsetX = x;
        this.offsetY = y;
        applyLayout();
    }

    public void show() {
        show(activity);
    }

    /** Adds the container to the activity's content (moving it from any other parent) and makes it visible. */
    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (container.getParent() != content) {
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            content.addView(container, layoutParams());
        } else {
            applyLayout();
        }
        container.setVisibility(View.VISIBLE);
        container.bringToFront();
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void destroy() {
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container.removeAllViews();
        activity = null;
    }

    private FrameLayout.LayoutParams layoutParams() {
        boolean known = position >= 0 && position < GRAVITY.length;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
                known ? GRAVITY[position] : Gravity.TOP | Gravity.LEFT);
        container.setTranslationX(offsetX);
        container.setTranslationY(offsetY);
        return params;
    }

    private void applyLayout() {
        if (container.getParent() != null) {
            container.setLayoutParams(layoutParams());
        }
    }
}
