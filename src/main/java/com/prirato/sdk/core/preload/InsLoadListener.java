/*
 * Merges the results of several interstitial load requests into one report to callback. The first
 * onLoaded is passed on, or onLoadFail once failures reach expectedCount. The finished flag, set
 * atomically by whichever happens first, keeps the caller from hearing both.
 */
package com.prirato.sdk.core.preload;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class InsLoadListener extends AdListener {
    public final AdListener callback;

    public final int expectedCount;

    public AtomicInteger loadCount = new AtomicInteger();

    public AtomicInteger failCount = new AtomicInteger();

    public AtomicBoolean finished = new AtomicBoolean(false);

    public InsLoadListener(AdListener callback, int expectedCount) {
        this.callback = callback;
        this.expectedCount = expectedCount;
    }

    @Override
    public void onLoadFail() {
        super.onLoadFail();

        int cnt = failCount.addAndGet(1);

        // Example: with expectedCount 3, the third failure reports onLoadFail, but one success
        // plus two failures never reaches 3.
        if (cnt == expectedCount) {
            if (!finished.getAndSet(true)) {
                if (callback != null) {
                    callback.onLoadFail();
                }
            }
        }
    }

    @Override
    public void onLoaded() {
        super.onLoaded();

        // Only the first success counts; later successes add to loadCount without reaching the
        // caller.
        if (loadCount.addAndGet(1) == 1) {
            if (!finished.getAndSet(true)) {
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        }
    }
}
