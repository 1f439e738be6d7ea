package com.prirato.sdk.core.ad

import com.obtador.tax.openrtp.response.seatbid.Bid
import org.json.JSONObject

/** One in-house bid response: the bids of every seat ("seatbid[].bid[]"), in order. */
class AdItem {
    private val bids = ArrayList<Bid>()

    /** Null when there is no bid at that index. */
    fun getBid(index: Int): Bid? = bids.getOrNull(index)

    companion object {
        /** Bids without an "adm" object are left out; each kept bid carries its seat's id. */
        @JvmStatic
        fun fromJson(json: JSONObject): AdItem {
            val item = AdItem()
            val seats = json.optJSONArray("seatbid") ?: return item
            for (i in 0 until seats.length()) {
                val seat = seats.optJSONObject(i) ?: continue
                val bidArray = seat.optJSONArray("bid") ?: continue
                for (j in 0 until bidArray.length()) {
                    val bid = Bid.fromJsonTax(bidArray.optJSONObject(j)) ?: continue
                    bid.setSeatId(seat.optString("seat"))
                    item.bids.add(bid)
                }
            }
            return item
        }
    }
}
