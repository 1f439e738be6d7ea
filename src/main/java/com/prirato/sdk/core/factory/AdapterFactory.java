package com.prirato.sdk.core.factory;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.model.LineItem;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.api.model.ILineItem;

/** Creates the network adapter named by a line item's network config. */
public class AdapterFactory {
    private static final String TAG = "AdapterFactory";

    /**
     * Instantiates the configured adapter class through its (Context, ILineItem) constructor. Null
     * when the class is not configured, not in the app (no network adapter ships with this tree) or
     * not an AdAdapter; the callers then report "Create Adapter Failed".
     */
    public static AdAdapter create(Context context, LineItem lineItem) {
        String className = lineItem != null ? lineItem.getNetworkConfig().getAdapterClass() : null;
        if (TextUtils.isEmpty(className)) {
            TaggedLogger.error(TAG, "No adapter class for " + lineItem);
            return null;
        }
        try {
            Object adapter = Class.forName(className).getConstructor(Context.class, ILineItem.class).newInstance(context, lineItem);
            if (adapter instanceof AdAdapter) return (AdAdapter) adapter;
            TaggedLogger.error(TAG, className + " is not an AdAdapter");
        } catch (Exception | Error e) {
            TaggedLogger.error(TAG, "Can't create adapter " + className + ": " + e);
        }
        return null;
    }
}
