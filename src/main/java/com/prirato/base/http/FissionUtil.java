package com.prirato.base.http;

import android.content.Context;

import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.request.CommonUtils;
import com.prirato.sdk.core.request.PriraToManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/** Fission requests: signed parameters posted as JSON. */
public class FissionUtil {

    public static void requestFission(final String url, final Map<String, String> headers,
                                      final HashMap<String, String> params,
                                      final JsonRequestHelper.OnRequestListener listener) {
        ThreadManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                Map<String, String> requestHeaders = headers == null ? HttpUtils.generatePriraToPostHeader() : headers;
                JsonRequestHelper.post(url, requestHeaders, new JSONObject(params).toString(), listener);
            }
        });
    }

    // Adds a time stamp, a nonce and the digest of the sorted parameters with the Fission key
    public static HashMap<String, String> buildParametersWithSigned(Context context, HashMap<String, String> params) {
        HashMap<String, String> signed = new HashMap<>(params);
        signed.put(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis() / 1000));
        signed.put(StringDecoder.decode(""), UUID.randomUUID().toString());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(signed).entrySet()) {
            text.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        text.append(PriraToManager.getInstance().getFissionKey());
        signed.put(StringDecoder.decode(""), CommonUtils.digestHex(text.toString()));
        return signed;
    }
}
