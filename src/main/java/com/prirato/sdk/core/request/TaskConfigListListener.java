/*
 * Parses the JSON reply of a task configuration list request and reports a list of TaskConfigBean,
 * one per array element, through the callback. It is handed to JsonRequestHelper as the response
 * listener. onFail forwards the transport code unchanged, while onSuccess checks the server code
 * before reading the array.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.task.TaskConfigBean;
import com.prirato.base.roxhttp.JsonRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.prirato.sdk.core.codec.StringDecoder;

public class TaskConfigListListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public TaskConfigListListener(RequestManager requestManager, CommonCallback callback) {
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
            // optInt returns 0 when the field is absent, so a reply without a code is treated as
            // success.
            if (errorCode == 0) {
                JSONArray taskArrayJson = responseObj.optJSONArray(StringDecoder.decode(""));
                // If the array is absent, the result is still success, with an empty list.
                List<TaskConfigBean> taskBeanList = new ArrayList();
                if(taskArrayJson != null) {
                    int taskNum = taskArrayJson.length();
                    for (int i = 0; i < taskNum; i++) {
                        // getJSONObject throws on a non-object element, which turns the whole list
                        // into the -1 failure below.
                        JSONObject curObj = taskArrayJson.getJSONObject(i);
                        // Each element is turned back into text because fromJson takes a JSON
                        // string. Its result is added even when null.
                        taskBeanList.add(TaskConfigBean.fromJson(curObj.toString()));
                    }
                }
                callback.onSuccess(taskBeanList);
            } else {
                // failed
                callback.onFailed(errorCode, responseObj.optString(StringDecoder.decode("")));
            }
        } catch (Exception | Error exception) {
            // Error is caught as well as Exception, so any failure inside fromJson or the callback
            // becomes a -1 callback and does not reach the HTTP layer.
            exception.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
