package com.prirato.sdk.core.listener;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;

/** Header-bidding results of an adapter, by the line item's placement key. */
public interface InnerHeaderBiddingListener {
    void onHeaderBiddingFailed(String placementKey, AdError error);

    void onHeaderBiddingSuccess(String placementKey, HeaderBiddingResponse response);
}
