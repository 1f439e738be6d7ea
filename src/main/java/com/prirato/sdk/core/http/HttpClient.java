package com.prirato.sdk.core.http;

import android.content.Context;
import android.net.Uri;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.request.AdRequestBuilder;

import java.util.HashMap;
import java.util.Map;

/** Headers and URLs of the bid SDK's GET requests. */
public final class HttpClient {

    public static Map<String, String> getHeaders() {
        return AdRequestBuilder.getHeaders();
    }

    // The url with the parameters as its query; withBid adds the ids of the ad the request is about.
    public static String buildUrl(Context context, String url, Map<String, String> headers, Map<String, Object> params,
                                  boolean withBid, Bid bid) {
        Map<String, Object> query = new HashMap<>(params);
        if (withBid && bid != null) {
            query.put("appid", bid.getAppId());
            query.put("tagid", bid.getTagId());
            query.put("adid", bid.getRequestId());
            query.put("crid", bid.getCrId());
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> param : query.entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return builder.build().toString();
    }
}
