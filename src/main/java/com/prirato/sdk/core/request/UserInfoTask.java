/*
 * Posts a user id and token with the base parameters, the current time in milliseconds and a
 * country value to a path under the base URL. A reply that yields a ROXUserInfo updates
 * ReportManager.userId and the global PriraTo user id and country code before the callback is
 * told. Failures use 5900 for transport, 5901 for request build errors, 5910 for null user info,
 * 5911 for parse errors and 5912 for an empty reply.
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
import java.util.Locale;

import org.json.JSONObject;

public class UserInfoTask implements Runnable {

    public final String userId;
    public final String token;
    public final CommonCallback callback;
    /**
     * Held so the reply handler can write the returned id back into the ReportManager that started
     * the task.
     */
    public final ReportManager owner;

    public UserInfoTask(ReportManager reportManager, String userId, String token, CommonCallback<ROXUserInfo> callback) {
        this.owner = reportManager;
        this.userId = userId;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        String currUrl = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        // The timestamp is taken when run executes, not when the task is constructed.
        params.put(StringDecoder.decode(""), System.currentTimeMillis());
        params.put(StringDecoder.decode(""), userId);
        params.put(StringDecoder.decode(""), token);
        // The country comes from PriraTo when it is set, otherwise from the device locale, and the
        // key changes with the source. For example, an empty PriraTo code on a device with a US
        // locale sends "US".
        params.put(TextUtils.isEmpty(PriraTo.getCountryCode()) ? StringDecoder.decode("") : StringDecoder.decode(""), TextUtils.isEmpty(PriraTo.getCountryCode()) ? Locale.getDefault().getCountry() : PriraTo.getCountryCode());
        try {
            JSONObject body = new JSONObject();
            for (String key : params.keySet()) {
                body.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(currUrl, HttpUtils.generatePriraToPostHeader(), body.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.optInt(StringDecoder.decode(""));
                            if (code == 0) {
                                ROXUserInfo userInfo = ROXUserInfo.fromJson(obj.optString(StringDecoder.decode("")));
                                if (userInfo != null) {
                                    // Both stores are updated before the callback, so code in
                                    // onSuccess already sees the new id. The reply's country code
                                    // replaces the one that was sent.
                                    owner.userId = userInfo.getId();
                                    PriraTo.setUserId(owner.userId);
                                    PriraTo.setCountryCode(userInfo.getCountryCode());
                                    callback.onSuccess(userInfo);
                                } else {
                                    callback.onFailed(5910, StringDecoder.decode(""));
                                }
                            } else {
                                // A nonzero code leaves the stored id and country untouched.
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

                @Override
                public void onFail(int code) {
                    callback.onFailed(5900, String.valueOf(code));
                }
            });
        } catch (Exception e) {
            callback.onFailed(5901, StringDecoder.decode(""));
            TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
