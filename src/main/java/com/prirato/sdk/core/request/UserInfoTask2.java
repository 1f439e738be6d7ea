/*
 * Fetches the current user's info by posting the base device parameters plus the token cached in
 * PriraToManager to a path under getBaseUrl, then parses a successful reply into a ROXUserInfo for
 * the callback. Nothing is stored; the result only reaches the callback. Local failure codes: 5900
 * transport, 5901 request not started, 5910 no user info in the reply, 5911 unparsable reply, 5912
 * empty body; a non-zero server status is forwarded with its message.
 */
package com.prirato.sdk.core.request;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.util.HashMap;

import org.json.JSONObject;

public class UserInfoTask2 implements Runnable {
    public final CommonCallback callback;

    public UserInfoTask2(ReportManager reportManager, CommonCallback commonCallback) {
        this.callback = commonCallback;
    }

    @Override
    public void run() {
        String str = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        HashMap<String, Object> generateBaseParams = CommonHelper.generateBaseParams(PriraTo.getContext());
        // The token is read when the task runs, not when it is created; a null token is omitted by
        // putOpt below.
        generateBaseParams.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
        try {
            JSONObject jSONObject = new JSONObject();
            for (String str2 : generateBaseParams.keySet()) {
                jSONObject.putOpt(str2, generateBaseParams.get(str2));
            }
            JsonRequestHelper.post(str, HttpUtils.generatePriraToPostHeader(), jSONObject.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onFail(int i) {
                    UserInfoTask2.this.callback.onFailed(5900, String.valueOf(i));
                }

                @Override
                public void onSuccess(String str) {
                    try {
                        CommonCallback commonCallback;
                        int i;
                        String str2;
                        // The empty-body and missing-user-info branches only pick a code and a
                        // message key, then share the single onFailed call after the if.
                        if (TextUtils.isEmpty(str)) {
                            commonCallback = UserInfoTask2.this.callback;
                            i = 5912;
                            str2 = "";
                        } else {
                            JSONObject jSONObject = new JSONObject(str);
                            int optInt = jSONObject.optInt(StringDecoder.decode(""));
                            if (optInt != 0) {
                                UserInfoTask2.this.callback.onFailed(optInt, jSONObject.optString(StringDecoder.decode("")));
                                return;
                            }
                            // The user info is read as a JSON string field, not a nested object,
                            // and handed to ROXUserInfo.fromJson; a null result maps to 5910.
                            ROXUserInfo fromJson = ROXUserInfo.fromJson(jSONObject.optString(StringDecoder.decode("")));
                            if (fromJson != null) {
                                UserInfoTask2.this.callback.onSuccess(fromJson);
                                return;
                            } else {
                                commonCallback = UserInfoTask2.this.callback;
                                i = 5910;
                                str2 = "";
                            }
                        }
                        commonCallback.onFailed(i, StringDecoder.decode(str2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        UserInfoTask2.this.callback.onFailed(5911, StringDecoder.decode(""));
                    }
                }
            });
        } catch (Exception e) {
            this.callback.onFailed(5901, StringDecoder.decode(""));
            // Unlike ReportTask, this failure is logged at debug level.
            TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
