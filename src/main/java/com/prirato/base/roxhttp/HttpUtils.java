package com.prirato.base.roxhttp;

import android.net.Uri;

import com.prirato.base.PriraTo;
import com.prirato.sdk.core.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/** Request headers of the client and the query form of its GET requests. */
public class HttpUtils {

    public static Map<String, String> generatePriraToHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(""), String.valueOf(PriraTo.getAppId()));
        return headers;
    }

    public static Map<String, String> generatePriraToPostHeader() {
        Map<String, String> headers = generatePriraToHeader();
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return headers;
    }

    public static String generateGetUrl(String url, Map<String, String> headers, HashMap<String, Object> params) {
        if (params == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() != null)
                builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return builder.build().toString();
    }
}
