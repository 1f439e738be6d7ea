/*
 * Turns a bid response JSON object into a BidResponse that holds its request id, bid id, ext
 * object and a list of seat bids, each with its parsed bids. parse fills the fields from the JSON,
 * and firstSeatBid then reads the first seat bid.
 */
package com.prirato.sdk.core.bidresponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.seatbid.SeatBid;

public final class BidResponse {
    public String requestId;
    public String bidId;
    public ArrayList<SeatBid> seatBids;
    public JSONObject ext;
    public BidResponse(){
        // seatBids starts empty so that parse can add to it without a null check.
        seatBids = new ArrayList<SeatBid>();
    }

    public static BidResponse parse(JSONObject json) {
        BidResponse response = new BidResponse();
        // A missing key gives an empty string from optString but null from optJSONObject or
        // optJSONArray, so a response with no seatbid array keeps an empty list.
        response.requestId = json.optString("requestid");
        response.bidId = json.optString("bidid");
        response.ext = json.optJSONObject("ext");
        JSONArray array = json.optJSONArray("seatbid");
        if (array != null) {
            int seatBidCount = array.length();
            if (seatBidCount > 0) {
                for (int i = 0; i < seatBidCount; i++) {
                    JSONObject object = array.optJSONObject(i);
                    SeatBid seatBid = new SeatBid();
                    seatBid.seat = object.optString("seat");
                    JSONArray bidArray = object.optJSONArray("bid");
                    if (bidArray != null) {
                        int adBidCount = bidArray.length();
                        if (adBidCount > 0) {
                            for (int j = 0; j < adBidCount; j++) {
                                // Example: seatbid [{seat "a", bid [b1, b2]}, {seat "b"}] yields
                                // two seat bids. The first holds b1 and b2, both tagged with seat
                                // "a", and the second has no bids.
                                Bid adBid = Bid.fromJson(bidArray.optJSONObject(j));
                                adBid.setSeatId(seatBid.seat);
                                seatBid.bids.add(adBid);
                            }
                        }
                    }
                    response.seatBids.add(seatBid);
                }
            }
        }
        return response;
    }

    public final SeatBid firstSeatBid() {
        // Needs at least one seat bid, because on an empty list ArrayList.get throws
        // IndexOutOfBoundsException.
        return this.seatBids.get(0);
    }
}
