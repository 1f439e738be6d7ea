package com.tornerel.ads.core.api.listener;

/** A network's bid: its price and the network's own bid object. */
public class HeaderBiddingResponse {
    private final double price;
    private final Object bid;

    public HeaderBiddingResponse(double price, Object bid) {
        this.price = price;
        this.bid = bid;
    }

    public double getPrice() {
        return price;
    }

    public Object getBid() {
        return bid;
    }

    @Override
    public String toString() {
        return "HeaderBiddingResponse{price=" + price + "}";
    }
}
