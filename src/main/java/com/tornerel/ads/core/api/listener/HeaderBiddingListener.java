package com.tornerel.ads.core.api.listener;

/** Result of one header-bidding request of a network adapter. */
public interface HeaderBiddingListener {
    void onBidSuccess(HeaderBiddingResponse response);

    void onBidFailed(AdError error);
}
