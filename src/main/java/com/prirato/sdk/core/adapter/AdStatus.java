package com.prirato.sdk.core.adapter;

import android.os.SystemClock;

import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.listener.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Load and header-bidding state of one adapter. Spent times are in ms of SystemClock.elapsedRealtime;
 * feed show times are wall-clock ms, since FeedAd subtracts them from System.currentTimeMillis().
 */
public class AdStatus {
    private String mAdKey;

    private boolean mLoading;
    private boolean mLoadSuccess;
    private boolean mLoadTimedOut;
    private AdError mLoadError;
    private long mLoadStartTime;
    private long mLoadEndTime;

    private boolean mHeaderBidding;
    private boolean mHeaderBiddingSuccess;
    private AdError mHeaderBiddingError;
    private long mHeaderBiddingStartTime;
    private long mHeaderBiddingEndTime;

    private boolean mShown;
    private boolean mCallShow;
    private final Map<Object, Long> mFeedShowTimes = new HashMap<>();

    /** The line item is not kept: the key from setAdKey names the adapter. */
    public AdStatus(LineItem lineItem) {
    }

    public void setAdKey(String adKey) {
        mAdKey = adKey;
    }

    @Override
    public synchronized String toString() {
        return mAdKey + " loading=" + mLoading + " loadSuccess=" + mLoadSuccess + " timedOut=" + mLoadTimedOut
                + " loadError=" + mLoadError + " bidding=" + mHeaderBidding + " bidSuccess=" + mHeaderBiddingSuccess
                + " bidError=" + mHeaderBiddingError + " shown=" + mShown + " callShow=" + mCallShow;
    }

    public synchronized void startLoading() {
        mLoading = true;
        mLoadSuccess = false;
        mLoadError = null;
        mShown = false;
        mCallShow = false;
        mLoadStartTime = SystemClock.elapsedRealtime();
    }

    public synchronized boolean isLoading() {
        return mLoading;
    }

    /** A new load may start while none is in progress. */
    public synchronized boolean isLoadAllowed() {
        return !mLoading;
    }

    public synchronized boolean isLoadTimedOut() {
        return mLoadTimedOut;
    }

    public synchronized void setLoadTimedOut(boolean loadTimedOut) {
        mLoadTimedOut = loadTimedOut;
    }

    public synchronized void setLoadSuccess() {
        mLoading = false;
        mLoadSuccess = true;
        mLoadError = null;
        mLoadEndTime = SystemClock.elapsedRealtime();
    }

    /** The network loaded without a load of ours in progress: ready at once, spent time 0. */
    public synchronized void setAutoRequestLoaded() {
        mLoadStartTime = SystemClock.elapsedRealtime();
        setLoadSuccess();
        mLoadEndTime = mLoadStartTime;
    }

    public synchronized void setLoadFailed(AdError error) {
        mLoading = false;
        mLoadSuccess = false;
        mLoadError = error;
        mLoadEndTime = SystemClock.elapsedRealtime();
    }

    /** True from a load success until the ad is shown or consumed. */
    public synchronized boolean isLoadSuccess() {
        return mLoadSuccess;
    }

    public synchronized long getLoadSpentTime() {
        return mLoadEndTime - mLoadStartTime;
    }

    public synchronized long getLoadFailedSpentTime() {
        return mLoadEndTime - mLoadStartTime;
    }

    public synchronized void startHeaderBidding() {
        mHeaderBidding = true;
        mHeaderBiddingSuccess = false;
        mHeaderBiddingError = null;
        mHeaderBiddingStartTime = SystemClock.elapsedRealtime();
    }

    /** No bid is in progress and no load is running. */
    public synchronized boolean canStartHeaderBidding() {
        return !mHeaderBidding && !mLoading;
    }

    public synchronized void setHeaderBiddingSuccess() {
        mHeaderBidding = false;
        mHeaderBiddingSuccess = true;
        mHeaderBiddingError = null;
        mHeaderBiddingEndTime = SystemClock.elapsedRealtime();
    }

    public synchronized void setHeaderBiddingFailed(AdError error) {
        mHeaderBidding = false;
        mHeaderBiddingSuccess = false;
        mHeaderBiddingError = error;
        mHeaderBiddingEndTime = SystemClock.elapsedRealtime();
    }

    /** True from a successful bid until the bid is consumed (a load started or the bid lost). */
    public synchronized boolean isHeaderBiddingSuccess() {
        return mHeaderBiddingSuccess;
    }

    public synchronized void setHeaderBiddingConsumed() {
        mHeaderBiddingSuccess = false;
    }

    public synchronized long getHeaderBiddingSpentTime() {
        return mHeaderBiddingEndTime - mHeaderBiddingStartTime;
    }

    public synchronized long getHeaderBiddingFailedSpentTime() {
        return mHeaderBiddingEndTime - mHeaderBiddingStartTime;
    }

    /** The ad was shown: it is no longer ready. */
    public synchronized void setShow() {
        mShown = true;
        mLoadSuccess = false;
    }

    /** Show was asked for. */
    public synchronized void setCallShow() {
        mCallShow = true;
    }

    /** The ad was handed out for showing: it is no longer ready, so a new one can load. */
    public synchronized void setConsumed() {
        mLoadSuccess = false;
    }

    /** The impression tracker saw the feed's view; the first show time of the feed is kept. */
    public synchronized void setFeedImpression(Object feed) {
        setFeedShown(feed);
    }

    /** The network reported the feed shown (null: the whole ad); the first show time is kept. */
    public synchronized void setFeedShown(Object feed) {
        if (!mFeedShowTimes.containsKey(feed)) {
            mFeedShowTimes.put(feed, System.currentTimeMillis());
        }
    }

    /** Wall-clock ms of the feed's first show, 0 if it was never shown. */
    public synchronized long getFeedShowTime(Object feed) {
        Long time = mFeedShowTimes.get(feed);
        return time != null ? time : 0;
    }
}
