package com.tornerel.ads.core.api.ad.nativead.layout;

import android.content.Context;

/** A native ad layout named by its resource name, as the Unity plugin passes it. */
public class UnityNativeAdLayout {
    private final String layoutName;

    public UnityNativeAdLayout(String layoutName) {
        this.layoutName = layoutName;
    }

    public NativeAdLayout toNativeAdLayout(Context context) {
        int layoutId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
        return new NativeAdLayout(layoutId);
    }

    @Override
    public String toString() {
        return "UnityNativeAdLayout{layoutName=" + layoutName + "}";
    }
}
