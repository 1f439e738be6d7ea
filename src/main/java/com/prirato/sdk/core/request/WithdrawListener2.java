/*
 * Turns a withdrawal reply into a WithdrawBean for the callback. A zero code parses the nested
 * object, a null bean or any thrown exception is reported as -1, and a nonzero code passes through
 * with the server message.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.withdraw.WithdrawBean;
import com.prirato.base.roxhttp.JsonRequestHelper;

import com.prirato.sdk.core.codec.StringDecoder;

import org.json.JSONObject;

public class WithdrawListener2 implements JsonRequestHelper.OnRequestListener{

    public final CommonCallback callback;

    public WithdrawListener2(WithdrawApi api, CommonCallback callback){
        this.callback = callback;
    }


    @Override
    public void onSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            int code = obj.optInt(StringDecoder.decode(""));
            if (code == 0) {
                // A missing nested object makes optJSONObject return null, so toString throws and
                // the catch reports -1; malformed JSON ends the same way.
                WithdrawBean withdrawBean = WithdrawBean.fromJson(obj.optJSONObject(StringDecoder.decode("")).toString());
                if (withdrawBean != null) {
                    callback.onSuccess(withdrawBean);
                } else {
                    callback.onFailed(-1, StringDecoder.decode(""));
                }
            } else {
                String message = obj.optString(StringDecoder.decode(""));
                callback.onFailed(code, message);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    @Override
    public void onFail(int code){
        // Transport failures keep the HTTP layer's code.
        callback.onFailed(code, StringDecoder.decode(""));
    }
}
