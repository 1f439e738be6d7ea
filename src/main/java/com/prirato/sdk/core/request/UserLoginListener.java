/*
 * Handles a login reply. A zero code builds a UserBean from a nested object, reports it, and then
 * stores its id on the UserSession and in PriraTo. Nonzero codes, a null bean, parse errors and
 * transport failures go to onFailed.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.roxhttp.JsonRequestHelper;

import com.prirato.sdk.core.codec.StringDecoder;

import org.json.JSONObject;

public class UserLoginListener implements JsonRequestHelper.OnRequestListener {
    public final UserSession owner;
    public final CommonCallback callback;

    public UserLoginListener(UserSession userSession,  CommonCallback<UserBean> cb) {
        this.owner = userSession;
        this.callback = cb;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringDecoder.decode(""));
            if (code == 0) {
                // optJSONObject returns null if the nested object is missing, so toString then
                // throws and the catch reports -1.
                UserBean userBean = UserBean.fromJson(jsonObject.optJSONObject(StringDecoder.decode("")).toString());
                if (userBean != null) {
                    // The callback runs before the id is stored, so inside onSuccess the session
                    // and PriraTo still hold the previous id.
                    callback.onSuccess(userBean);
                    owner.userId = userBean.getId();
                    PriraTo.setUserId(owner.userId);
                } else {
                    callback.onFailed(-1, StringDecoder.decode(""));
                }
            } else {
                String message = jsonObject.optString(StringDecoder.decode(""));
                callback.onFailed(code, message);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    @Override
    public void onFail(int code){
        callback.onFailed(code, StringDecoder.decode(""));
    }

}
