package com.prirato.sdk.core.mediator;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.prirato.sdk.core.adapter.AdAdapter;
import com.prirato.sdk.core.adapter.FeedAd;
import com.prirato.sdk.core.frequency.FrequencyController;
import com.prirato.sdk.core.listener.AdCloseListener2;
import com.prirato.sdk.core.listener.AdEventListener;
import com.prirato.sdk.core.listener.AdVideoListener;
import com.prirato.sdk.core.listener.FeedEventListener;
import com.prirato.sdk.core.listener.InnerHeaderBiddingListener;
import com.prirato.sdk.core.model.AdUnit;
import com.prirato.sdk.core.model.LineItem;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the adapters of an ad unit's line items and tells its loader. start() creates, through the
 * factory, an adapter for every line item the filter accepts that has none yet (existing adapters
 * are reused and reloaded); the subclass decides which to load and when the round ends. Adapter
 * events (keyed by line-item id) are handled on the main thread: load results drive the round,
 * shows count an impression, the rest go to the listeners.
 */
public abstract class Mediator<T extends AdAdapter> {
    public final String TAG = getClass().getSimpleName();
    public AdUnit mAdUnit;
    public final LineItemFilter mLineItemFilter;
    public final AdapterFactory<T> mAdapterFactory;
    public final List<T> mAdapters = new ArrayList<>();
    /** Adapters bidding or loading in this round. */
    public final Set<T> mLoading = new HashSet<>();
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public boolean mRunning;
    public AdError mLastError;
    private AdEventListener mListener;
    private AdVideoListener mVideoListener;
    private FeedEventListener mFeedListener;
    private final Events mEvents = new Events();

    public Mediator(AdUnit adUnit, LineItemFilter lineItemFilter, AdapterFactory<T> adapterFactory) {
        mAdUnit = adUnit;
        mLineItemFilter = lineItemFilter;
        mAdapterFactory = adapterFactory;
    }

    /** Starts a load round unless one is running; with no adapter at all the load fails at once. */
    public void start() {
        if (mRunning) return;
        mLastError = null;
        createAdapters();
        if (mAdapters.isEmpty()) {
            finish(null);
            return;
        }
        mRunning = true;
        onStart();
    }

    /** Loads the adapters of a new round; mAdapters is not empty. */
    public abstract void onStart();

    public void onAdapterLoaded(T adapter) {
    }

    public void onAdapterFailed(T adapter, AdError error) {
    }

    public void onAdapterClosed(T adapter) {
    }

    /** The refreshed config; its new line items get adapters at the next start. */
    public void updateAdUnit(AdUnit adUnit) {
        mAdUnit = adUnit;
    }

    public void createAdapters() {
        List<T> adapters = new ArrayList<>();
        for (LineItem lineItem : mAdUnit.getLineItems(mLineItemFilter)) {
            T old = findAdapter(lineItem);
            if (old != null) {
                adapters.add(old);
                continue;
            }
            AdapterFactory.AdapterResult<T> result = mAdapterFactory.create(lineItem);
            if (result != null && result.adapter != null) {
                result.adapter.setAdListener(mEvents);
                if (result.adapter instanceof FeedAd) ((FeedAd) result.adapter).setFeedAdListener(mEvents);
                result.adapter.setHeaderBiddingListener(new BidListener(result.adapter));
                adapters.add(result.adapter);
            } else if (result != null && result.error != null) {
                TaggedLogger.error(TAG, "Create adapter failed: " + result.error);
                mLastError = result.error;
            }
        }
        // Adapters of line items gone from the unit stay while ready or loading, else are destroyed.
        for (T adapter : mAdapters) {
            if (adapters.contains(adapter)) continue;
            if (adapter.innerIsReady() || mLoading.contains(adapter)) {
                adapters.add(adapter);
            } else {
                adapter.innerDestroy();
            }
        }
        mAdapters.clear();
        mAdapters.addAll(adapters);
    }

    /**
     * Bids first for a header-bidding line item; false when nothing was started. A line item over
     * its impression cap or within its pace is not loaded (its adapter may be reused after a show).
     */
    public boolean loadAdapter(T adapter) {
        LineItem lineItem = (LineItem) adapter.getLineItem();
        if (FrequencyController.getInstance().isOverImpCap(lineItem)) {
            mLastError = AdError.OVER_IMP_CAP().appendError(String.valueOf(lineItem.getImpCapSetting())).setLineItem(lineItem);
            return false;
        }
        if (FrequencyController.getInstance().isInImpPace(lineItem)) {
            mLastError = AdError.IN_IMP_PACE().appendError(String.valueOf(lineItem.getImpPaceSetting())).setLineItem(lineItem);
            return false;
        }
        boolean started = lineItem.isHeaderBidding() && adapter.innerCanHeaderBidding()
                ? adapter.innerHeaderBidding() : adapter.innerLoadAd();
        if (started) mLoading.add(adapter);
        return started;
    }

    public T findAdapter(LineItem lineItem) {
        return lineItem != null ? findAdapter(lineItem.getId()) : null;
    }

    public T findAdapter(String lineItemId) {
        for (T adapter : mAdapters) {
            if (TextUtils.equals(((LineItem) adapter.getLineItem()).getId(), lineItemId)) return adapter;
        }
        return null;
    }

    public List<T> getAdapters() {
        return new ArrayList<>(mAdapters);
    }

    /** Ready adapters, best line item (highest eCPM, then priority) first. */
    public List<T> getReadyAdapters() {
        List<T> ready = new ArrayList<>();
        for (T adapter : mAdapters) {
            if (adapter.innerIsReady()) ready.add(adapter);
        }
        Collections.sort(ready);
        return ready;
    }

    public T getReadyAdapter() {
        List<T> ready = getReadyAdapters();
        return ready.isEmpty() ? null : ready.get(0);
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void release() {
        mRunning = false;
        mHandler.removeCallbacksAndMessages(null);
        for (T adapter : mAdapters) adapter.innerDestroy();
        mAdapters.clear();
        mLoading.clear();
    }

    public void setListener(AdEventListener listener) {
        mListener = listener;
    }

    public void setAdVideoListener(AdVideoListener listener) {
        mVideoListener = listener;
    }

    public void setFeedEventListener(FeedEventListener listener) {
        mFeedListener = listener;
    }

    /** Ends the round: loaded with the adapter, failed without one. */
    public void finish(T adapter) {
        mRunning = false;
        if (adapter != null) {
            notifyLoaded(adapter);
        } else {
            notifyFailed();
        }
    }

    /** Tells the loader this adapter is ready. */
    public void notifyLoaded(T adapter) {
        String id = ((LineItem) adapter.getLineItem()).getId();
        TaggedLogger.debug(TAG, "Loaded: " + id);
        if (mFeedListener != null) {
            mFeedListener.onAdLoaded(id);
        } else if (eventListener() != null) {
            eventListener().onAdLoaded(id);
        }
    }

    /** Tells the loader no adapter is ready, with the last line-item error. */
    public void notifyFailed() {
        AdError error = (mLastError != null ? mLastError : AdError.INTERNAL_ERROR().appendError("No LineItem Loaded"))
                .setIsAdUnitLevelError(true, mAdUnit);
        if (mFeedListener != null) {
            mFeedListener.onAdFailedToLoad("", error);
        } else if (eventListener() != null) {
            eventListener().onAdFailedToLoad("", error);
        }
    }

    /** The general listener; a loader that registered only for video events gets them too. */
    private AdEventListener eventListener() {
        return mListener != null ? mListener : mVideoListener instanceof AdEventListener ? (AdEventListener) mVideoListener : null;
    }

    private AdVideoListener videoListener() {
        return mVideoListener != null ? mVideoListener : mListener instanceof AdVideoListener ? (AdVideoListener) mListener : null;
    }

    private AdCloseListener2 rewardListener() {
        return mListener instanceof AdCloseListener2 ? (AdCloseListener2) mListener
                : mVideoListener instanceof AdCloseListener2 ? (AdCloseListener2) mVideoListener : null;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    private void handleLoaded(String lineItemId) {
        T adapter = findAdapter(lineItemId);
        if (adapter == null) return;
        mLoading.remove(adapter);
        onAdapterLoaded(adapter);
    }

    private void handleFailed(T adapter, AdError error) {
        if (adapter == null) return;
        mLoading.remove(adapter);
        mLastError = error;
        onAdapterFailed(adapter, error);
    }

    private void handleShown(String lineItemId) {
        T adapter = findAdapter(lineItemId);
        if (adapter != null) FrequencyController.getInstance().recordImpression((LineItem) adapter.getLineItem());
    }

    private void handleClosed(String lineItemId) {
        T adapter = findAdapter(lineItemId);
        if (adapter != null) onAdapterClosed(adapter);
    }

    /** Completes a won bid by loading; a bid that fails or can't load fails the line item. */
    private class BidListener implements InnerHeaderBiddingListener {
        private final T adapter;

        BidListener(T adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onHeaderBiddingFailed(String placementKey, AdError error) {
            runOnMain(() -> handleFailed(adapter, error));
        }

        @Override
        public void onHeaderBiddingSuccess(String placementKey, HeaderBiddingResponse response) {
            runOnMain(() -> {
                if (!adapter.innerLoadAd() && !adapter.getStatus().isLoading() && !adapter.innerIsReady()) {
                    handleFailed(adapter, AdError.INTERNAL_ERROR().appendError("Can't Load After HeaderBidding"));
                }
            });
        }
    }

    /** What every adapter reports to; one object serves all four listener kinds. */
    private class Events implements AdEventListener, FeedEventListener, AdVideoListener, AdCloseListener2 {
        @Override
        public void onAdLoaded(String lineItemId) {
            runOnMain(() -> handleLoaded(lineItemId));
        }

        @Override
        public void onAdFailedToLoad(String lineItemId, AdError error) {
            runOnMain(() -> handleFailed(findAdapter(lineItemId), error));
        }

        @Override
        public void onAdShown(String lineItemId) {
            runOnMain(() -> handleShown(lineItemId));
            if (eventListener() != null) eventListener().onAdShown(lineItemId);
        }

        @Override
        public void onAdClicked(String lineItemId) {
            if (eventListener() != null) eventListener().onAdClicked(lineItemId);
        }

        @Override
        public void onAdClosed(String lineItemId) {
            runOnMain(() -> handleClosed(lineItemId));
            if (eventListener() != null) eventListener().onAdClosed(lineItemId);
        }

        @Override
        public void onAdShown(String lineItemId, Feed feed) {
            runOnMain(() -> handleShown(lineItemId));
            if (mFeedListener != null) {
                mFeedListener.onAdShown(lineItemId, feed);
            } else if (eventListener() != null) {
                eventListener().onAdShown(lineItemId);
            }
        }

        @Override
        public void onAdClicked(String lineItemId, Feed feed) {
            if (mFeedListener != null) {
                mFeedListener.onAdClicked(lineItemId, feed);
            } else if (eventListener() != null) {
                eventListener().onAdClicked(lineItemId);
            }
        }

        @Override
        public void onAdClosed(String lineItemId, Feed feed) {
            runOnMain(() -> handleClosed(lineItemId));
            if (mFeedListener != null) {
                mFeedListener.onAdClosed(lineItemId, feed);
            } else if (eventListener() != null) {
                eventListener().onAdClosed(lineItemId);
            }
        }

        @Override
        public void onVideoStarted(String lineItemId) {
            if (videoListener() != null) {
                videoListener().onVideoStarted(lineItemId);
            } else if (rewardListener() != null) {
                rewardListener().notifyVideoStarted(lineItemId);
            }
        }

        @Override
        public void onVideoCompleted(String lineItemId) {
            if (videoListener() != null) {
                videoListener().onVideoCompleted(lineItemId);
            } else if (rewardListener() != null) {
                rewardListener().notifyVideoCompleted(lineItemId);
            }
        }

        @Override
        public void onVideoReady(String lineItemId) {
            if (videoListener() != null) videoListener().onVideoReady(lineItemId);
        }

        @Override
        public void notifyRewarded(String lineItemId, RewardedVideoAd.RewardItem rewardItem) {
            if (rewardListener() != null) rewardListener().notifyRewarded(lineItemId, rewardItem);
        }

        @Override
        public void notifyRewardFailed(String lineItemId) {
            if (rewardListener() != null) rewardListener().notifyRewardFailed(lineItemId);
        }

        @Override
        public void notifyVideoStarted(String lineItemId) {
            if (rewardListener() != null) {
                rewardListener().notifyVideoStarted(lineItemId);
            } else if (videoListener() != null) {
                videoListener().onVideoStarted(lineItemId);
            }
        }

        @Override
        public void notifyVideoCompleted(String lineItemId) {
            if (rewardListener() != null) {
                rewardListener().notifyVideoCompleted(lineItemId);
            } else if (videoListener() != null) {
                videoListener().onVideoCompleted(lineItemId);
            }
        }
    }
}
