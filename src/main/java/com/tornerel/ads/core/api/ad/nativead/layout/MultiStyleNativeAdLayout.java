package com.tornerel.ads.core.api.ad.nativead.layout;

import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.model.ILineItem;

import java.util.HashMap;
import java.util.Map;

/** One native ad layout per feed type. */
public class MultiStyleNativeAdLayout {
    private final Map<FeedType, NativeAdLayout> layouts = new HashMap<>();

    public MultiStyleNativeAdLayout setLayout(FeedType feedType, NativeAdLayout layout) {
        layouts.put(feedType, layout);
        return this;
    }

    /** The layout for this feed type, or null. */
    public NativeAdLayout getLayout(FeedType feedType, ILineItem lineItem) {
        return layouts.get(feedType);
    }
}
