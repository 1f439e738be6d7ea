package com.prirato.sdk.core.adapter;

import android.content.Context;
import android.view.View;

import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.InteractiveArea;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.model.ILineItem;

/** Base for a network's native adapter: builds the ad view in a NativeAdLayout. */
public abstract class NativeAdapter extends AdNetworkAdapter {
    private NativeAdLayout nativeLayout;
    private INativeAdLayoutPolicy layoutPolicy;
    private MultiStyleNativeAdLayout multiStyleLayout;

    public NativeAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    /** Binds the loaded ad into the inflated layout and returns the view. */
    public abstract View getAdView(Context context, NativeAdLayout nativeLayout);

    /** Picks the multi-style layout's entry for this type; large image unless overridden. */
    public FeedType getFeedType() {
        return FeedType.LARGE_IMAGE;
    }

    public void setNativeAdLayout(NativeAdLayout adLayout) {
        nativeLayout = adLayout;
    }

    public void setNativeAdLayout(INativeAdLayoutPolicy layoutPolicy) {
        this.layoutPolicy = layoutPolicy;
    }

    public void setNativeAdLayout(MultiStyleNativeAdLayout multiStyleLayout) {
        this.multiStyleLayout = multiStyleLayout;
    }

    public View innerGetAdView() {
        return innerGetAdView(mContext);
    }

    public View innerGetAdView(NativeAdLayout nativeLayout) {
        return innerGetAdView(mContext, nativeLayout);
    }

    /**
     * Uses a copy of the set layout: the multi-style one first, then the single one, then the
     * policy's, as FeedAd does.
     */
    public View innerGetAdView(Context context) {
        NativeAdLayout layout = null;
        if (multiStyleLayout != null) {
            layout = multiStyleLayout.getLayout(getFeedType(), mLineItem);
        }
        if (layout == null) {
            layout = nativeLayout;
        }
        if (layout == null && layoutPolicy != null) {
            layout = layoutPolicy.getNativeAdLayout(mLineItem);
        }
        return innerGetAdView(context, layout != null ? layout.copy() : null);
    }

    /**
     * Null without a layout. Otherwise marks the ad consumed, inflates the layout (all of it
     * interactive unless an area is set) and lets the network bind it; null if that throws.
     */
    public View innerGetAdView(Context context, NativeAdLayout nativeLayout) {
        if (nativeLayout == null) {
            TaggedLogger.debug(TAG, "getAdView() Return Null, Please setNativeAdLayout() Or use getAdView(NativeAdLayout)");
            return null;
        }
        setConsumed();
        try {
            nativeLayout.inflate(context);
            if (nativeLayout.getInteractiveArea() == null) {
                nativeLayout.setInteractiveArea(InteractiveArea.All());
            }
            return getAdView(context, nativeLayout);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }
}
