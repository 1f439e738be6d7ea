/*
 * Converts the reply of a user info request into a UserBean for the callback. onFail forwards the
 * transport code unchanged. onSuccess accepts only a zero server code whose payload object
 * UserBean.fromJson can parse, and routes every other outcome, including thrown Exceptions and
 * Errors, to onFailed.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.roxhttp.JsonRequestHelper;

import org.json.JSONObject;

import com.prirato.sdk.core.codec.StringDecoder;

public class UserInfoListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public UserInfoListener(UserSession userSession, CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int errorCode) {
        callback.onFailed(errorCode, StringDecoder.decode(""));
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject responseObj = new JSONObject(content);
            // optInt returns 0 for an absent field, so a reply with no code field is treated as
            // success.
            int errorCode = responseObj.optInt(StringDecoder.decode(""));
            if (errorCode == 0) {
                // The nested payload object is turned back into JSON text because fromJson works
                // on strings.
                UserBean userBean = UserBean.fromJson(responseObj.optJSONObject(StringDecoder.decode("")).toString());
                if(userBean != null) {
                    callback.onSuccess(userBean);
                } else {
                    // -1 here means fromJson returned null for a payload that was present.
                    callback.onFailed(-1, StringDecoder.decode(""));
                }
            } else {
                // failed
                callback.onFailed(errorCode, responseObj.optString(StringDecoder.decode("")));
            }
        } catch (Exception | Error exception) {
            // Both Exception and Error end here as -1, so nothing thrown while parsing or in the
            // callback reaches the caller.
            exception.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
