/*
 * Parses a token reply into a UserTokenBean for the callback. Transport failures forward the
 * request code as the failure code, and a non-zero status is passed through with the reply's
 * message. Local problems, such as unparsable JSON, a missing data object or a null bean, are
 * reported as -1.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.user.UserTokenBean;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;

import org.json.JSONObject;

public class TokenListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public TokenListener(UserSession session, CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int requestCode) {
        // The request code is used directly as the failure code; for example, 500 becomes
        // onFailed(500, …).
        callback.onFailed(requestCode, StringDecoder.decode(""));
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A null or empty response makes the JSONObject constructor throw, so it ends as
            // onFailed(-1, …) through the catch below.
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringDecoder.decode(""));
            if (code == 0) {
                // A code-0 reply without a data object gives null here, and the toString call
                // throws; the catch reports this as -1.
                UserTokenBean userTokenBean = UserTokenBean.fromJson(jsonObject.optJSONObject(StringDecoder.decode("")).toString());
                if (userTokenBean != null) {
                    callback.onSuccess(userTokenBean);
                } else {
                    // If fromJson cannot build a token, the failure is reported as -1, matching
                    // the parse-failure code.
                    callback.onFailed(-1, StringDecoder.decode(""));
                }
            } else {
                callback.onFailed(code, jsonObject.optString(StringDecoder.decode("")));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
