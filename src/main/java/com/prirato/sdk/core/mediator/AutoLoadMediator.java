package com.prirato.sdk.core.mediator;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.model.AdUnit;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.LoadMode;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;

/**
 * Keeps ads ready: once started it stays running and loads line items in config order until the
 * config's cache count is ready or loading. A closed ad is replaced at once; failed line items are
 * tried again after RETRY_DELAY. Every ad that becomes ready is told; a failure is told once until
 * the next ready ad or start.
 */
public class AutoLoadMediator<T extends AdAdapter> extends Mediator<T> {
    public static final long RETRY_DELAY = 10_000L;
    private final LoadMode.AutoLoadConfig mConfig;
    private final Runnable mFill = this::fill;
    private boolean mFailureTold;

    public AutoLoadMediator(AdUnit adUnit, LineItemFilter lineItemFilter, LoadMode.AutoLoadConfig config, AdapterFactory<T> adapterFactory) {
        super(adUnit, lineItemFilter, adapterFactory);
        mConfig = config;
    }

    /** While running, a new load is answered from the cache or fills it. */
    @Override
    public void start() {
        mFailureTold = false;
        if (!mRunning) {
            super.start();
            return;
        }
        T ready = getReadyAdapter();
        if (ready != null) {
            notifyLoaded(ready);
        } else {
            fill();
        }
    }

    @Override
    public void onStart() {
        loadMore();
    }

    @Override
    public void updateAdUnit(AdUnit adUnit) {
        super.updateAdUnit(adUnit);
        if (mRunning) fill();
    }

    @Override
    public void onAdapterLoaded(T adapter) {
        mFailureTold = false;
        notifyLoaded(adapter);
        loadMore();
    }

    @Override
    public void onAdapterFailed(T adapter, AdError error) {
        if (mRunning) mHandler.postDelayed(mFill, RETRY_DELAY);
        if (!mFailureTold && mLoading.isEmpty() && getReadyAdapters().isEmpty()) {
            mFailureTold = true;
            notifyFailed();
        }
    }

    @Override
    public void onAdapterClosed(T adapter) {
        if (mRunning) fill();
    }

    /** Creates adapters for line items that still have none, then loads. */
    private void fill() {
        mHandler.removeCallbacks(mFill);
        if (!mRunning) return;
        createAdapters();
        loadMore();
    }

    private void loadMore() {
        int wanted = Math.max(1, mConfig != null ? mConfig.getCacheCount() : 1);
        int have = getReadyAdapters().size() + mLoading.size();
        for (T adapter : mAdapters) {
            if (have >= wanted) break;
            if (!adapter.innerIsReady() && !mLoading.contains(adapter) && loadAdapter(adapter)) have++;
        }
        if (getReadyAdapters().isEmpty() && mLoading.isEmpty()) {
            mHandler.postDelayed(mFill, RETRY_DELAY);
            if (!mFailureTold) {
                mFailureTold = true;
                notifyFailed();
            }
        }
    }
}
