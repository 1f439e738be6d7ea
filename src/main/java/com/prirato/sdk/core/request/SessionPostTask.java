/*
 * Runnable that posts a user id, session key and value, along with the cached user token and base
 * device parameters, as a JSON body to a path under the base URL. It parses the reply into a
 * ROXUserInfo for the callback. Failures map to fixed codes: 5900 for transport failure, 5901 when
 * building or posting throws, 5910 when the user info is null, 5911 on a reply parse error and
 * 5912 on an empty reply. A nonzero server code is passed through with its message.
 */
package com.prirato.sdk.core.request;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;

import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.util.HashMap;

import org.json.JSONObject;

public class SessionPostTask implements Runnable {

    public final String userId;
    public final String sessionKey;
    public final String value;
    public final CommonCallback callback;

    public SessionPostTask(ReportManager reportManager, String userId, String sessionKey, String value, CommonCallback<ROXUserInfo> callback) {
        this.userId = userId;
        this.sessionKey = sessionKey;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        String currUrl = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        // The base parameters come first, so the four put calls below overwrite any base entry
        // that shares a decoded key.
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
        params.put(StringDecoder.decode(""), userId);
        params.put(StringDecoder.decode(""), sessionKey);
        params.put(StringDecoder.decode(""), value);
        try {
            JSONObject body = new JSONObject();
            // putOpt skips null values, so a null token, userId, sessionKey or value is left out
            // of the body instead of being sent as null.
            for (String key : params.keySet()) {
                body.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(currUrl, HttpUtils.generatePriraToPostHeader(), body.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onFail(int code) {
                    // The transport code becomes the message text. For example, a failure code of
                    // 404 reaches the caller as code 5900 with message "404".
                    callback.onFailed(5900, String.valueOf(code));
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.optInt(StringDecoder.decode(""));
                            if (code == 0) {
                                // A missing payload field gives an empty string here, and a null
                                // result from fromJson is reported as 5910.
                                ROXUserInfo userInfo = ROXUserInfo.fromJson(obj.optString(StringDecoder.decode("")));
                                if (userInfo != null) {
                                    callback.onSuccess(userInfo);
                                } else {
                                    callback.onFailed(5910, StringDecoder.decode(""));
                                }
                            } else {
                                callback.onFailed(code, obj.optString(StringDecoder.decode("")));
                            }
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
            callback.onFailed(5901, StringDecoder.decode(""));
            TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
