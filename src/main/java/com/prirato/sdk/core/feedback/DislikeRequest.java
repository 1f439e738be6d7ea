package com.prirato.sdk.core.feedback;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.obtador.tax.openrtp.response.seatbid.Bid;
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
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("filter_id", _filter_id);
        // The ad being disliked is named by its ids.
        if (adBid != null) {
            params.put("appid", adBid.getAppId());
            params.put("tagid", adBid.getTagId());
            params.put("adid", adBid.getRequestId());
            params.put("crid", adBid.getCrId());
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return builder.build().toString();
    }
}
