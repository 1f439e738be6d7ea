package com.obtador.tax.openrtp.response;

import java.io.Serializable;

import org.json.JSONObject;

/** A bid's deep link and the URL to open when it cannot be handled. */
public class DeepLinkResponse implements Serializable {
    private String url;
    private String fallbackUrl;

    /** Null when the bid has no deeplink object. */
    public static DeepLinkResponse fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DeepLinkResponse response = new DeepLinkResponse();
        response.url = json.optString("url");
        response.fallbackUrl = json.optString("fallback");
        return response;
    }
}
