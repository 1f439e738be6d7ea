package com.tornerel.ads.core.custom;

import android.content.Context;

import com.prirato.sdk.core.adapter.NativeAdapter;
import com.tornerel.ads.core.api.model.ILineItem;

/** Base of a network's native adapter that the ad-unit loaders accept. */
public abstract class CustomNative extends NativeAdapter {
    public CustomNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }
}
