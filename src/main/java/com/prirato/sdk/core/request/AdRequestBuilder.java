package com.prirato.sdk.core.request;

import android.content.Context;

import com.prirato.sdk.core.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/** Where and with which headers the in-house ad request is sent. */
public class AdRequestBuilder {

    public static String getUrl(Context context) {
        return StringDecoder.decode("");
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }
}
