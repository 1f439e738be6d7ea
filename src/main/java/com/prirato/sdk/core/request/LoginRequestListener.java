/*
 * Handles a login response: a zero status with a parsable user object hands a UserBean to the
 * callback and records its id in both the shared UserSession and PriraTo; every other outcome ends
 * in callback.onFailed.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;

import org.json.JSONObject;

public class LoginRequestListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;
    public final UserSession session;

    public LoginRequestListener(UserSession userSession, CommonCallback commonCallback) {
        this.session = userSession;
        this.callback = commonCallback;
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt(StringDecoder.decode(""));
            if (optInt == 0) {
                UserBean fromJson = UserBean.fromJson(jSONObject.optJSONObject(StringDecoder.decode("")).toString());
                if (fromJson != null) {
                    // The callback runs before the id is stored, so it cannot yet see the new id
                    // through session or PriraTo; if it throws an Exception, the id is not stored
                    // and the catch also reports onFailed(-1).
                    this.callback.onSuccess(fromJson);
                    PriraTo.setUserId(this.session.userId = fromJson.getId());
                    return;
                }
                this.callback.onFailed(-1, StringDecoder.decode(""));
                return;
            }
            this.callback.onFailed(optInt, jSONObject.optString(StringDecoder.decode("")));
        } catch (Exception | Error e) {
            e.printStackTrace();
            this.callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    @Override
    public void onFail(int i) {
        this.callback.onFailed(i, StringDecoder.decode(""));
    }
}
