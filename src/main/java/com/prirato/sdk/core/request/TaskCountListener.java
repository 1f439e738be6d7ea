package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.task.TaskCountBean;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;

import org.json.JSONObject;

public class TaskCountListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public TaskCountListener(RequestManager priraToManager, CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(final int resultCode) {
        callback.onFailed(resultCode, StringDecoder.decode(""));
    }

    @Override
    public void onSuccess(final String response) {
        try {
            final JSONObject json = new JSONObject(response);
            final int res = json.optInt(StringDecoder.decode(""));
            if (res == 0) {
                final JSONObject data = json.optJSONObject(StringDecoder.decode(""));
                final TaskCountBean taskCountBean = TaskCountBean.fromJson(data.toString());
                if (taskCountBean != null) {
                    callback.onSuccess(taskCountBean);
                } else {
                    callback.onFailed(-1, StringDecoder.decode(""));
                }
            } else {
                final String en = json.optString(StringDecoder.decode(""));
                callback.onFailed(res, en);
            }
        } catch (final Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
