/*
 * Builds the dislike report URL from the value stored under dislike_url in PreferenceStore. The
 * filter id is passed as filter_id, together with the shared headers and the bid, to
 * HttpClient.buildUrl.
 */
package com.prirato.sdk.core.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.http.HttpClient;
import com.prirato.sdk.core.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public final class DislikeRequest {
    // Builds the dislike report URL, or returns null when no URL is configured.
    static public String reportDislike(Context _ctx, int _filter_id, Bid adBid) {
        String url = PreferenceStore.getInstance().getString3(_ctx, "dislike_url");
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // A null or empty stored value both end here with null, which DislikeReportTask treats as
        // nothing to send.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("filter_id", _filter_id);

        return HttpClient.buildUrl(
                _ctx,
                url, HttpClient.getHeaders(), params, true,adBid);
    }
}
