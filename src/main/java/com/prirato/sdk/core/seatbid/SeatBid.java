package com.prirato.sdk.core.seatbid;

import com.obtador.tax.openrtp.response.seatbid.Bid;

import java.util.ArrayList;
import java.util.List;

/** One "seatbid" entry of a bid response: the seat name and its bids. */
public class SeatBid {
    public String seat;
    public final List<Bid> bids = new ArrayList<Bid>();
}
