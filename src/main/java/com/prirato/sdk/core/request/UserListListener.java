/*
 * Parses the reply of a user list request into a list of UserBean, one per element of the response
 * array, and passes it to the callback. onFail forwards the transport code unchanged. onSuccess
 * checks the server code first, then converts each array element in order with UserBean.fromJson.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.roxhttp.JsonRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.prirato.sdk.core.codec.StringDecoder;

public class UserListListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public UserListListener(UserSession userSession, CommonCallback callback) {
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
            // A reply without a code field reads as 0 here and takes the success branch.
            int errorCode = responseObj.optInt(StringDecoder.decode(""));
            if (errorCode == 0) {
                JSONArray userArrayJson = responseObj.optJSONArray(StringDecoder.decode(""));
                // With no array in the reply, success is still reported, with an empty list.
                List<UserBean> userBeanList = new ArrayList();
                if(userArrayJson != null) {
                    int userNum = userArrayJson.length();
                    for (int i = 0; i < userNum; i++) {
                        // A non-object element makes getJSONObject throw, so one bad entry fails
                        // the whole reply with -1.
                        JSONObject curObj = userArrayJson.getJSONObject(i);
                        // The fromJson result is added as it is, so a null may appear in the list.
                        userBeanList.add(UserBean.fromJson(curObj.toString()));
                    }
                }
                callback.onSuccess(userBeanList);
            } else {
                // failed
                callback.onFailed(errorCode, responseObj.optString(StringDecoder.decode("")));
            }
        } catch (Exception | Error exception) {
            // Exception and Error are both caught, so failures in parsing or in the callback
            // become a single -1 callback.
            exception.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
