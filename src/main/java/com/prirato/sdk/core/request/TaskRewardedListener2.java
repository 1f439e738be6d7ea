/*
 * Parses a task-reward reply into a TaskRewardedBean for a CommonCallback. Code 0 with a data
 * object yields the bean, and a nonzero code forwards the server code and message. Transport
 * failures keep the helper's error number.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.task.TaskRewardedBean;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;

import org.json.JSONObject;

public class TaskRewardedListener2 implements JsonRequestHelper.OnRequestListener {
  public final CommonCallback callback;

  @Override
  public void onFail(int i) {
    callback.onFailed(i, StringDecoder.decode(""));
  }

  @Override
  public void onSuccess(String s) {
    try {
      JSONObject jsonObject = new JSONObject(s);
      // optInt gives 0 for a missing code, so such a reply takes the success path and then depends
      // on data being present.
      int code = jsonObject.optInt(StringDecoder.decode(""));
      if (code == 0) {
        JSONObject dataJSON = jsonObject.optJSONObject(StringDecoder.decode(""));
        TaskRewardedBean bean = TaskRewardedBean.fromJson(dataJSON.toString());
        if (bean != null) {
          callback.onSuccess(bean);
        } else {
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
  
  public TaskRewardedListener2(RequestManager requestManager, final CommonCallback cb) {
    this.callback = cb;
  }
}
