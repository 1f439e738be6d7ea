package com.prirato.sdk.core.listener;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.listener.AdError;

/** FeedAd events; a null feed means the whole ad. Each carries the line-item id. */
public interface FeedEventListener {
    void onAdLoaded(String lineItemId);

    void onAdFailedToLoad(String lineItemId, AdError error);

    void onAdShown(String lineItemId, Feed feed);

    void onAdClicked(String lineItemId, Feed feed);

    void onAdClosed(String lineItemId, Feed feed);
}
