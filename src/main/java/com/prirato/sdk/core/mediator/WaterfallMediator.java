package com.prirato.sdk.core.mediator;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.model.AdUnit;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;

/**
 * Loads the line items one after another in config order: the first that is or becomes ready ends
 * the round as loaded; when the last one fails, the round fails.
 */
public class WaterfallMediator<T extends AdAdapter> extends Mediator<T> {
    private int mIndex;

    public WaterfallMediator(AdUnit adUnit, LineItemFilter lineItemFilter, AdapterFactory<T> adapterFactory) {
        super(adUnit, lineItemFilter, adapterFactory);
    }

    @Override
    public void onStart() {
        mIndex = 0;
        loadNext();
    }

    private void loadNext() {
        while (mRunning && mIndex < mAdapters.size()) {
            T adapter = mAdapters.get(mIndex++);
            if (adapter.innerIsReady()) {
                finish(adapter);
                return;
            }
            if (mLoading.contains(adapter) || loadAdapter(adapter)) return;
        }
        if (mRunning) finish(null);
    }

    @Override
    public void onAdapterLoaded(T adapter) {
        if (mRunning) finish(adapter);
    }

    @Override
    public void onAdapterFailed(T adapter, AdError error) {
        if (mRunning && mIndex > 0 && mAdapters.get(mIndex - 1) == adapter) loadNext();
    }
}
