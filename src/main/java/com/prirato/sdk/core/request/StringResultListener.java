/*
 * Reduces a JSON reply to one string for the callback. On a zero code it reads a field from a
 * nested object. Otherwise it forwards the server's code and message, and parse or transport
 * failures go to onFailed.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;

import com.prirato.sdk.core.codec.StringDecoder;

import org.json.JSONObject;

public class StringResultListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public StringResultListener(SingletonHelper helper, CommonCallback<String> cb) {
        this.callback = cb;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringDecoder.decode(""));
            if (code == 0) {
                // optJSONObject yields null when the nested object is missing; the
                // NullPointerException that follows is caught below and reported as -1. A missing
                // inner field simply gives "".
                String value = jsonObject.optJSONObject(StringDecoder.decode("")).optString(StringDecoder.decode(""), "");
                callback.onSuccess(value);
            } else {
                String message = jsonObject.optString(StringDecoder.decode(""));
                callback.onFailed(code, message);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    @Override
    public void onFail(int code) {
        callback.onFailed(code, StringDecoder.decode(""));
    }
}
