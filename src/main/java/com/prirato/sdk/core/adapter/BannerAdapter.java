package com.prirato.sdk.core.adapter;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

/** Base for a network's banner adapter. */
public abstract class BannerAdapter extends AdNetworkAdapter {
    public BannerAdapter(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    /** The network's banner view. */
    public abstract View getAdView();

    /** Marks the ad consumed, then hands out its view; null if the network throws. */
    public View innerGetAdView() {
        setConsumed();
        try {
            return getAdView();
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Content info of the loaded banner; null when the network gives none. */
    public AdContentInfo getBannerData() {
        return null;
    }

    public AdContentInfo innerGetBannerData() {
        return getBannerData();
    }
}
