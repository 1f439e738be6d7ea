/*
 * Posts the user id together with the base device parameters to a URL built from a custom domain,
 * and reduces the JSON reply to a single string for the callback. run builds the body from
 * CommonHelper.generateBaseParams plus the id and sends it through JsonRequestHelper.post. The
 * anonymous listener then maps each reply to one callback call: onSuccess with the string, or
 * onFailed with a code. Codes from 5900 up are raised locally, while any other non-zero code is
 * copied from the server reply.
 */
package com.prirato.sdk.core.request;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.util.HashMap;

import org.json.JSONObject;

public class FetchDataTask implements Runnable {
    public final String userId;
    public final CommonCallback callback;

    public FetchDataTask(PriraToManager parent, String userId, CommonCallback callback) {
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = CommonHelper.getCustomDomain(PriraTo.getContext(), StringDecoder.decode(""))
                + StringDecoder.decode("");
        // An empty URL or an empty or null user id fails at once with 5901, and no request is
        // sent.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(userId)) {
            callback.onFailed(5901, StringDecoder.decode(""));
            return;
        }
        try {
            HashMap<String, Object> baseParamsMap = CommonHelper.generateBaseParams(PriraTo.getContext());
            baseParamsMap.put(StringDecoder.decode(""), userId);
            JSONObject data = new JSONObject();
            // putOpt skips entries whose value is null, so a null base parameter is left out of
            // the JSON body rather than written as null.
            for (String key : baseParamsMap.keySet()) {
                data.putOpt(key, baseParamsMap.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), data.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt(StringDecoder.decode(""));
                            if (code == 0) {
                                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
                                if (data != null) {
                                    // A missing field falls back to "", so a success can carry an
                                    // empty string. A reply with code 0 but no data object fails
                                    // with 5910 instead.
                                    callback.onSuccess(data.optString(StringDecoder.decode(""), ""));
                                } else {
                                    callback.onFailed(5910, StringDecoder.decode(""));
                                }
                            } else {
                                // The server's own status is passed through; for example, a reply
                                // with code 3 reaches the caller as onFailed(3, message read from
                                // the reply).
                                callback.onFailed(code, jsonObject.optString(StringDecoder.decode("")));
                            }
                        } else {
                            callback.onFailed(5910, StringDecoder.decode(""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(5911, StringDecoder.decode(""));
                    }
                }

                @Override
                public void onFail(int requestCode) {
                    TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + requestCode);
                    // Transport failures use the fixed code 5900 and carry the request code as the
                    // message text; for example, request code 404 becomes onFailed(5900, "404").
                    callback.onFailed(5900, String.valueOf(requestCode));
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(5911, StringDecoder.decode(""));
        }
    }
}
