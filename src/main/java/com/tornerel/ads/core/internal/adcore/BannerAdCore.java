package com.tornerel.ads.core.internal.adcore;

import android.content.Context;

import com.prirato.sdk.core.adapter.BannerAdapter;
import com.prirato.sdk.core.adunit.AbstractAdLoader;
import com.tornerel.ads.core.api.model.AdType;

/** Base of banner ad-unit loaders; after a retried config request it loads again, as auto-load units do. */
public abstract class BannerAdCore extends AbstractAdLoader<BannerAdapter> {

    public BannerAdCore(Context context) {
        super(context);
    }

    @Override
    public AdType getAdType() {
        return AdType.Banner;
    }
}
