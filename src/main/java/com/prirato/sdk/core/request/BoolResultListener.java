/*
 * Reports a request's outcome as a Boolean. A zero code in the parsed reply gives onSuccess(true).
 * A nonzero code is passed on with the server message, and an unparseable reply becomes
 * onFailed(-1).
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;

import com.prirato.sdk.core.codec.StringDecoder;

import org.json.JSONObject;

public class BoolResultListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public BoolResultListener(UserSession userSession, CommonCallback<Boolean> cb) {
        this.callback = cb;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringDecoder.decode(""));
            if (code == 0) {
                callback.onSuccess(true);
            } else {
                // optString yields an empty string when the message key is missing, so the caller
                // then gets the code with an empty message.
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
