/*
 * Parses a withdraw reply into a WithdrawBean for the callback. Transport failures pass the
 * request code straight through as the failure code, and a non-zero status is forwarded with the
 * reply's message. Unparsable JSON, a missing data object and a null bean are each reported as -1.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.withdraw.WithdrawBean;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;

import org.json.JSONObject;

public class WithdrawListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public WithdrawListener(WithdrawApi withdrawApi, CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int requestCode) {
        // The request code is reused as the failure code; for example, 502 is reported as
        // onFailed(502, …).
        callback.onFailed(requestCode, StringDecoder.decode(""));
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringDecoder.decode(""));
            if (code == 0) {
                // A code-0 reply lacking a data object makes optJSONObject return null, and
                // toString then throws; the catch turns that into -1.
                WithdrawBean withdrawBean = WithdrawBean.fromJson(jsonObject.optJSONObject(StringDecoder.decode("")).toString());
                if (withdrawBean != null) {
                    callback.onSuccess(withdrawBean);
                } else {
                    // A WithdrawBean that fromJson cannot build is reported as -1, the same code
                    // as a parse failure.
                    callback.onFailed(-1, StringDecoder.decode(""));
                }
            } else {
                callback.onFailed(code, jsonObject.optString(StringDecoder.decode("")));
            }
        } catch (Exception | Error e) {
            // Errors are caught along with exceptions, so any failure while parsing or building
            // the bean still reaches the callback as -1.
            e.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
