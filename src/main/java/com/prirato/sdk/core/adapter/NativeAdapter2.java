package com.prirato.sdk.core.adapter;

import android.content.Context;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

/** Base for a network's splash adapter (MixFullAd shows it through MixFullAdActivity). */
public abstract class NativeAdapter2 extends AdNetworkAdapter {
    public NativeAdapter2(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    /** Content info of the loaded ad; null when the network gives none. */
    public AdContentInfo getNativeData() {
        return null;
    }

    public AdContentInfo innerGetNativeData() {
        return getNativeData();
    }
}
