/*
 * Fetches the current user's profile from the backend and returns it as a QttUserInfo through the
 * callback. run posts the base device parameters plus the cached user token as a JSON body with
 * the SDK headers. The response listener reports success only when the server code is zero and the
 * data field can be parsed by QttUserInfo.fromJson. Unlike the login, register and logout
 * requests, it changes neither the ReportManager nor the SDK-wide user id or country code. Every
 * other outcome ends in exactly one onFailed call.
 */
package com.prirato.sdk.core.request;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.QttUserInfo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;

import java.util.HashMap;

import org.json.JSONObject;

import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
public class QttUserInfoRequest implements Runnable {

    private final CommonCallback callback;

    public QttUserInfoRequest(ReportManager userState, CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        // The cached token identifies the user, and putOpt below drops it if it is null.
        params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());

        try {
            JSONObject jsonObject = new JSONObject();
            for (String key:params.keySet()) {
                // Copies each entry into the JSON body, including the base device parameters.
                jsonObject.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), jsonObject.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        if(!TextUtils.isEmpty(response)) {
                            JSONObject responseObj = new JSONObject(response);
                            int errorCode = responseObj.optInt(StringDecoder.decode(""));
                            // A reply without a code field reads as 0 here, because optInt returns
                            // 0 when the field is absent.
                            if (errorCode == 0) {
                                // optString returns a nested object as its JSON text, and an empty
                                // string when the field is missing. Either way, the text goes
                                // straight to fromJson.
                                QttUserInfo res = QttUserInfo.fromJson(responseObj.optString(StringDecoder.decode("")));
                                if(res != null) {
                                    callback.onSuccess(res);
                                } else {
                                    // 5910 means the server code was zero but fromJson returned
                                    // null for the payload.
                                    callback.onFailed(5910, StringDecoder.decode(""));
                                }
                            } else {
                                // failed
                                callback.onFailed(errorCode, responseObj.optString(StringDecoder.decode("")));
                            }
                        } else {
                            // A null or empty body gives 5912 before any JSON parsing.
                            callback.onFailed(5912, StringDecoder.decode(""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A JSON parse error, or an exception thrown by the callback itself, is
                        // reported as 5911.
                        callback.onFailed(5911, StringDecoder.decode(""));
                    }
                }

                @Override
                public void onFail(int errorCode) {
                    // Transport failure: the HTTP layer's code is passed as the message under the
                    // fixed code 5900.
                    callback.onFailed(5900, String.valueOf(errorCode));
                }
            });
        } catch (Exception e) {
            // Reached only when building the body or starting the post throws synchronously.
            callback.onFailed(5901, StringDecoder.decode(""));
            TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
