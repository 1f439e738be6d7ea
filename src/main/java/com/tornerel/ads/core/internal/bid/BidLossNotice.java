package com.tornerel.ads.core.internal.bid;

import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;

/** Tells a bidding network its bid lost, why, and the winning price. */
public class BidLossNotice {
    public enum LossType {
        /** Another line item paid more. */
        LOWER_PRICE,
        /** The bid expired or was not used. */
        OTHER
    }

    private final LossType lossType;
    private HeaderBiddingResponse bidResponse;
    private double winnerPrice;

    private BidLossNotice(LossType lossType) {
        this.lossType = lossType;
    }

    public static Builder Builder(LossType lossType) {
        return new Builder(lossType);
    }

    public LossType getLossType() {
        return lossType;
    }

    public HeaderBiddingResponse getBidResponse() {
        return bidResponse;
    }

    public double getWinnerPrice() {
        return winnerPrice;
    }

    @Override
    public String toString() {
        return "BidLossNotice{lossType=" + lossType + ", winnerPrice=" + winnerPrice + ", bidResponse=" + bidResponse + "}";
    }

    public static class Builder {
        private final BidLossNotice notice;

        private Builder(LossType lossType) {
            notice = new BidLossNotice(lossType);
        }

        public Builder setBidResponse(HeaderBiddingResponse bidResponse) {
            notice.bidResponse = bidResponse;
            return this;
        }

        public Builder setWinnerPrice(double winnerPrice) {
            notice.winnerPrice = winnerPrice;
            return this;
        }

        public BidLossNotice build() {
            return notice;
        }
    }
}
