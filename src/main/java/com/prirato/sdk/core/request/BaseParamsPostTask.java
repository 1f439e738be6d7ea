/*
 * Fetches a base-parameters string from the server and hands it to a CommonCallback. run() copies
 * the app's base parameters into a JSON body and posts it. The anonymous listener then unwraps the
 * reply envelope. Each outcome ends in a callback call, and each failure stage has its own error
 * code.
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

public class BaseParamsPostTask implements Runnable {


    public final CommonCallback callback;

    public BaseParamsPostTask(ReportManager manager, CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());

        try {
            JSONObject paramJSONObject = new JSONObject();
            for (String key : params.keySet()) {
                // putOpt skips entries whose value is null, so null parameters are left out of the
                // body instead of causing an error.
                paramJSONObject.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), paramJSONObject.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onFail(int i) {
                    // Transport failure uses the fixed code 5900, with the helper's own error
                    // number carried as the message text.
                    callback.onFailed(5900, String.valueOf(i));
                }

                @Override
                public void onSuccess(String s) {
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jObject = new JSONObject(s);
                            // optInt yields 0 when the field is absent, so a reply without a code
                            // is treated as success.
                            int code = jObject.optInt(StringDecoder.decode(""));
                            if (code != 0) {
                                callback.onFailed(code, jObject.optString(StringDecoder.decode("")));
                                return;
                            }

                            String data = jObject.optString(StringDecoder.decode(""));
                            // The data field is read as a string and parsed again; if it is
                            // missing, optString gives an empty string, the constructor throws,
                            // and the 5911 branch below runs.
                            JSONObject jObject2 = new JSONObject(data);
                            String baseParams = jObject2.optString(StringDecoder.decode(""));
                            if (!TextUtils.isEmpty(baseParams)) {
                                // The inner value is passed on as a raw string, not parsed.
                                callback.onSuccess(baseParams);
                                return;
                            }
                            callback.onFailed(5910, StringDecoder.decode(""));
                        } else {
                            callback.onFailed(5912, StringDecoder.decode(""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(5911, StringDecoder.decode(""));
                    }
                }
            });
        } catch (Exception e) {
            // 5901 marks a failure while building or dispatching the request, before any response
            // arrives.
            callback.onFailed(5901, StringDecoder.decode(""));
            TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
