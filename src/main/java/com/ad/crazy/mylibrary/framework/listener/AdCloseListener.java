package com.ad.crazy.mylibrary.framework.listener;

/** Told when a full-screen ad has closed, so its manager can drop it and load the next one. */
public interface AdCloseListener {
    void onAdClosed();
}
