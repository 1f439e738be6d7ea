package com.tornerel.ads.core.internal.bid;

import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;

/** Tells a bidding network its bid won (or was shown), and the price it beat. */
public class BidWinNotice {
    public enum WinType {
        /** The bid had the highest price. */
        HIGHEST_PRICE,
        /** The ad of the bid was shown. */
        SHOW
    }

    private final WinType winType;
    private HeaderBiddingResponse bidResponse;
    private double beatPrice;

    private BidWinNotice(WinType winType) {
        this.winType = winType;
    }

    public static Builder Builder(WinType winType) {
        return new Builder(winType);
    }

    public WinType getWinType() {
        return winType;
    }

    public HeaderBiddingResponse getBidResponse() {
        return bidResponse;
    }

    /** The second-highest price, which the bid beat. */
    public double getBeatPrice() {
        return beatPrice;
    }

    @Override
    public String toString() {
        return "BidWinNotice{winType=" + winType + ", beatPrice=" + beatPrice + ", bidResponse=" + bidResponse + "}";
    }

    public static class Builder {
        private final BidWinNotice notice;

        private Builder(WinType winType) {
            notice = new BidWinNotice(winType);
        }

        public Builder setBidResponse(HeaderBiddingResponse bidResponse) {
            notice.bidResponse = bidResponse;
            return this;
        }

        public Builder setBeatPrice(double beatPrice) {
            notice.beatPrice = beatPrice;
            return this;
        }

        public BidWinNotice build() {
            return notice;
        }
    }
}
