package com.tornerel.ads.core.custom;

import android.content.Context;
import android.widget.FrameLayout;

import com.prirato.sdk.core.adapter.NativeAdapter2;
import com.tornerel.ads.core.api.model.ILineItem;

/** Base of a network's splash adapter; the network renders into the container, which MixFullAdActivity shows. */
public abstract class CustomSplash extends NativeAdapter2 {
    private FrameLayout container;

    public CustomSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    public FrameLayout getContainer() {
        return container;
    }
}
