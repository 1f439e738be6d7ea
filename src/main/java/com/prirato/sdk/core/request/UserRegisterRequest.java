/*
 * Registers a user with an external id, token and login type. On success, it stores the returned
 * user id and country code locally and SDK-wide. run builds the body from the base device
 * parameters, the three credentials, the current time in milliseconds and a country code, then
 * posts it as JSON with the SDK headers. Unlike login, it sends no cached user token. The response
 * handling matches login: state is set from the returned ROXUserInfo before the callback sees it,
 * and each failure path calls onFailed once.
 */
package com.prirato.sdk.core.request;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
public class UserRegisterRequest implements Runnable{
    private final String userId;
    private final String userToken;
    private final String loginType;
    /**
     * Shared state whose userId receives the id returned by a successful registration.
     */
    private final ReportManager userState;
    private final CommonCallback callback;

    public UserRegisterRequest(ReportManager userState, String userId, String userToken, String loginType, CommonCallback callback) {
        this.userState = userState;
        this.userId = userId;
        this.userToken = userToken;
        this.loginType = loginType;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        // The full endpoint URL is written to the debug log before the body is built.
        TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + url);

        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        // user credential
        params.put(StringDecoder.decode(""), userId);
        params.put(StringDecoder.decode(""), userToken);
        params.put(StringDecoder.decode(""), loginType);
        // timestamp
        params.put(StringDecoder.decode(""), System.currentTimeMillis());
        // country code
        if(TextUtils.isEmpty(PriraTo.getCountryCode())) {
            // With no stored country code, the device locale's country is sent instead. For
            // example, a device set to fr_FR sends FR, and a locale without a country sends an
            // empty string.
            params.put(StringDecoder.decode(""), Locale.getDefault().getCountry());
        } else {
            // A non-empty stored country code takes priority over the device locale.
            params.put(StringDecoder.decode(""), PriraTo.getCountryCode());
        }

        try {
            JSONObject jsonObject = new JSONObject();
            for (String key:params.keySet()) {
                // putOpt leaves out null values, so a null credential is absent from the body.
                jsonObject.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), jsonObject.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        if(!TextUtils.isEmpty(response)) {
                            JSONObject responseObj = new JSONObject(response);
                            // A reply with no code field reads as 0 through optInt and counts as
                            // success.
                            int errorCode = responseObj.optInt(StringDecoder.decode(""));
                            if (errorCode == 0) {
                                // optString passes a nested payload object to fromJson as JSON
                                // text, and an empty string if the field is missing.
                                ROXUserInfo res = ROXUserInfo.fromJson(responseObj.optString(StringDecoder.decode("")));
                                if(res != null) {
                                    // The same id goes into the ReportManager and to the SDK in
                                    // one expression, before the callback runs.
                                    PriraTo.setUserId(userState.userId = res.getId());
                                    PriraTo.setCountryCode(res.getCountryCode());
                                    callback.onSuccess(res);
                                } else {
                                    // 5910 means fromJson returned null despite a zero server
                                    // code, and no user state is changed.
                                    callback.onFailed(5910, StringDecoder.decode(""));
                                }
                            } else {
                                // failed
                                callback.onFailed(errorCode, responseObj.optString(StringDecoder.decode("")));
                            }
                        } else {
                            // A null or empty response body gives 5912.
                            callback.onFailed(5912, StringDecoder.decode(""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse error, or anything thrown by the callback or the setters, is
                        // reported as 5911.
                        callback.onFailed(5911, StringDecoder.decode(""));
                    }
                }

                @Override
                public void onFail(int errorCode) {
                    // Transport failure: the HTTP layer's code becomes the message text under
                    // 5900.
                    callback.onFailed(5900, String.valueOf(errorCode));
                }
            });
        } catch (Exception e) {
            // Reached only when building the body or calling post throws synchronously.
            callback.onFailed(5901, StringDecoder.decode(""));
            TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
