package com.tornerel.ads.core.api.ad.nativead.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** The app's layout resource for a native ad; a network adapter fills the inflated view. */
public class NativeAdLayout {
    private final int layoutId;
    private InteractiveArea interactiveArea;
    private View rootLayout;

    public NativeAdLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Inflates the layout resource; the result is getRootLayout(). */
    public void inflate(Context context) {
        rootLayout = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public InteractiveArea getInteractiveArea() {
        return interactiveArea;
    }

    public void setInteractiveArea(InteractiveArea interactiveArea) {
        this.interactiveArea = interactiveArea;
    }

    /** Same layout and interactive area, not yet inflated. */
    public NativeAdLayout copy() {
        NativeAdLayout copy = new NativeAdLayout(layoutId);
        copy.interactiveArea = interactiveArea;
        return copy;
    }
}
