/*
 * Turns the reply of a task reward request into a TaskRewardedBean for the callback. Transport
 * failures pass their code straight through. On a zero server code, the payload object is turned
 * back into text and parsed by TaskRewardedBean.fromJson. A null result, a non-zero code, or any
 * thrown Exception or Error each end in onFailed.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.task.TaskRewardedBean;
import com.prirato.base.roxhttp.JsonRequestHelper;

import org.json.JSONObject;

import com.prirato.sdk.core.codec.StringDecoder;

public class TaskRewardedListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public TaskRewardedListener(RequestManager requestManager, CommonCallback callback) {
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
            int errorCode = responseObj.optInt(StringDecoder.decode(""));
            // A reply without a code field also reads as 0 through optInt.
            if (errorCode == 0) {
                // fromJson takes a JSON string, so the nested object is turned back into text
                // first.
                TaskRewardedBean taskRewardedBean = TaskRewardedBean.fromJson(responseObj.optJSONObject(StringDecoder.decode("")).toString());
                if(taskRewardedBean != null) {
                    callback.onSuccess(taskRewardedBean);
                } else {
                    // -1 here means fromJson returned null. It is the same code the catch block
                    // uses for parse failures.
                    callback.onFailed(-1, StringDecoder.decode(""));
                }
            } else {
                // failed
                callback.onFailed(errorCode, responseObj.optString(StringDecoder.decode("")));
            }
        } catch (Exception | Error exception) {
            // Catching Error too keeps failures inside fromJson or the callback from reaching the
            // HTTP layer.
            exception.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
