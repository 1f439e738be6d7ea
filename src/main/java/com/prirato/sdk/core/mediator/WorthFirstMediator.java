package com.prirato.sdk.core.mediator;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.model.AdUnit;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;

/**
 * Loads all line items at once. The round ends when the best ready adapter (highest eCPM) beats
 * every one still loading, or when none is loading any more; it fails if none is ready.
 */
public class WorthFirstMediator<T extends AdAdapter> extends Mediator<T> {
    public WorthFirstMediator(AdUnit adUnit, LineItemFilter lineItemFilter, AdapterFactory<T> adapterFactory) {
        super(adUnit, lineItemFilter, adapterFactory);
    }

    @Override
    public void onStart() {
        for (T adapter : mAdapters) {
            if (!adapter.innerIsReady() && !mLoading.contains(adapter)) loadAdapter(adapter);
        }
        check();
    }

    @Override
    public void onAdapterLoaded(T adapter) {
        check();
    }

    @Override
    public void onAdapterFailed(T adapter, AdError error) {
        check();
    }

    private void check() {
        if (!mRunning) return;
        T best = getReadyAdapter();
        for (T loading : mLoading) {
            if (best == null || best.compareTo(loading) > 0) return;
        }
        finish(best);
    }
}
