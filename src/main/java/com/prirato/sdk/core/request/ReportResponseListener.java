/*
 * Turns the HTTP outcome of a ReportTask into one call on that task's callback: onSuccess(true)
 * for status 0, otherwise onFailed with a code.
 */
package com.prirato.sdk.core.request;

import android.text.TextUtils;

import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;

import org.json.JSONObject;

public class ReportResponseListener implements JsonRequestHelper.OnRequestListener {
    public final ReportTask task;

    public ReportResponseListener(ReportTask reportTask) {
        this.task = reportTask;
    }

    @Override
    public void onSuccess(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                // Local codes: 5912 for an empty body, 5911 for a body that is not valid JSON,
                // 5900 for a transport failure, whose own code becomes the message text; a
                // non-zero server status is forwarded with the server's message.
                this.task.callback.onFailed(5912, StringDecoder.decode(""));
                return;
            }
            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt(StringDecoder.decode(""));
            if (optInt == 0) {
                this.task.callback.onSuccess(true);
            } else {
                this.task.callback.onFailed(optInt, jSONObject.optString(StringDecoder.decode("")));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            this.task.callback.onFailed(5911, StringDecoder.decode(""));
        }
    }

    @Override
    public void onFail(int i) {
        this.task.callback.onFailed(5900, String.valueOf(i));
    }
}
