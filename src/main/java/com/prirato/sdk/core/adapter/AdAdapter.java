package com.prirato.sdk.core.adapter;

import com.prirato.sdk.core.listener.AdEventListener;
import com.prirato.sdk.core.listener.InnerHeaderBiddingListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.SecondaryLineItem;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;

/** What loaders and mediators see of one network adapter; ordered by line item. */
public abstract class AdAdapter implements Comparable<AdAdapter> {
    public abstract boolean innerIsReady();

    public abstract boolean innerIsHeaderBiddingReady();

    public abstract boolean innerCanLoad();

    public abstract boolean innerCanHeaderBidding();

    public abstract boolean innerHeaderBidding();

    public abstract boolean innerLoadAd();

    public abstract void innerDestroy();

    public abstract void innerNotifyHeaderBiddingLoss(BidLossNotice lossNotice);

    public abstract void innerNotifyHeaderBiddingWin(BidWinNotice winNotice);

    public abstract AdStatus getStatus();

    public abstract ILineItem getLineItem();

    public abstract SecondaryLineItem getSecondaryLineItem();

    public abstract String getLineItemRequestId();

    public abstract void setAdListener(AdEventListener adEventListener);

    public abstract void setHeaderBiddingListener(InnerHeaderBiddingListener headerBiddingListener);

    public abstract String getAdUnitRequestId();

    public abstract String getSceneId();

    public abstract String getNetworkSdkVersion();

    public abstract String getMediationVersion();

    public abstract Object getNetworkAd();
}
