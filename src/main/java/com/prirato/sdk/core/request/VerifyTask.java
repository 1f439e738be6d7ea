/*
 * Sends a verification request containing the base device parameters, the cached user token from
 * PriraToManager, the user id and a code. Success carries only Boolean true to the callback,
 * because nothing past the status is read from the reply. Failures map to onFailed: 5900 for
 * transport errors with the request code as text, 5901 for exceptions while building or posting,
 * 5911 for unparsable JSON, 5912 for an empty reply, and otherwise the server's non-zero code with
 * its message.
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

public class VerifyTask implements Runnable {
    public final String userId;
    public final String code;
    public final CommonCallback callback;

    public VerifyTask(ReportManager parent, String userId, String code, CommonCallback callback) {
        this.userId = userId;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        HashMap<String, Object> baseParamsMap =
                CommonHelper.generateBaseParams(PriraTo.getContext());
        // The token is read when run executes, not when the task is created, so it reflects the
        // cache at send time. A null token is dropped by putOpt.
        baseParamsMap.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
        baseParamsMap.put(StringDecoder.decode(""), userId);
        // A null user id or code is likewise omitted from the JSON body rather than sent as null.
        baseParamsMap.put(StringDecoder.decode(""), code);
        try {
            JSONObject data = new JSONObject();
            for (String key : baseParamsMap.keySet()) {
                data.putOpt(key, baseParamsMap.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), data.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onFail(int requestCode) {
                    // For example, request code 401 reaches the caller as onFailed(5900, "401").
                    callback.onFailed(5900, String.valueOf(requestCode));
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonObject = new JSONObject(response);
                            // This local code shadows the field. Here it is the reply's status,
                            // not the code that was sent.
                            int code = jsonObject.optInt(StringDecoder.decode(""));
                            if (code == 0) {
                                // Only the status is checked; any data object in the reply is
                                // ignored.
                                callback.onSuccess(true);
                            } else {
                                callback.onFailed(code, jsonObject.optString(StringDecoder.decode("")));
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
            // Only exceptions land here; an Error raised while building or posting is not reported
            // through the callback.
            callback.onFailed(5901, StringDecoder.decode(""));
            TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
