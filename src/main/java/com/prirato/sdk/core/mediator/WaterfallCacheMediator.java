package com.prirato.sdk.core.mediator;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.model.AdUnit;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;

/** A waterfall that first takes an ad already cached: with a ready adapter the round ends at once. */
public class WaterfallCacheMediator<T extends AdAdapter> extends WaterfallMediator<T> {
    public WaterfallCacheMediator(AdUnit adUnit, LineItemFilter lineItemFilter, AdapterFactory<T> adapterFactory) {
        super(adUnit, lineItemFilter, adapterFactory);
    }

    @Override
    public void onStart() {
        T ready = getReadyAdapter();
        if (ready != null) {
            finish(ready);
        } else {
            super.onStart();
        }
    }
}
