/*
 * Turns a reply holding an array of user records into a List of SpecificUserInfo for the callback.
 * Each array element is parsed on its own with SpecificUserInfo.fromJson. Any exception or error
 * along the way fails the whole request with -1, a non-zero status is passed through with its
 * message, and transport failures forward the request code as the failure code.
 */
package com.prirato.sdk.core.request;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.user.SpecificUserInfo;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoListListener implements JsonRequestHelper.OnRequestListener {
    public final CommonCallback callback;

    public UserInfoListListener(UserSession session, CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int requestCode) {
        callback.onFailed(requestCode, StringDecoder.decode(""));
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt(StringDecoder.decode(""));
            if (code == 0) {
                JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
                // If the reply has code 0 but no data object, data is null and this call throws,
                // which the catch reports as -1.
                JSONArray result = data.optJSONArray(StringDecoder.decode(""));
                List<SpecificUserInfo> list = new ArrayList<>();
                // A missing array still succeeds, with an empty list; for example, a data object
                // without the array gives onSuccess with a list of size 0.
                if (result != null) {
                    int length = result.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws if an element is not an object, which fails the
                        // whole list with -1. Whatever fromJson returns is added without a null
                        // check.
                        list.add(SpecificUserInfo.fromJson(result.getJSONObject(i).toString()));
                    }
                }
                callback.onSuccess(list);
            } else {
                callback.onFailed(code, jsonObject.optString(StringDecoder.decode("")));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
