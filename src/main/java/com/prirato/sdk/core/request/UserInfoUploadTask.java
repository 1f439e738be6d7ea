/*
 * Uploads the base device parameters with a timestamp, a fixed 0 value, the optional user id and a
 * country code, then adopts the returned user info: its id goes into ReportManager.userId and
 * PriraTo, its country code into PriraTo, and only then is the callback told. Local failure codes
 * match UserInfoTask2: 5900 transport, 5901 request not started, 5910 no user info, 5911
 * unparsable reply, 5912 empty body; a non-zero server status is forwarded with its message.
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
import java.util.Locale;

import org.json.JSONObject;

public class UserInfoUploadTask implements Runnable {
    public final CommonCallback callback;
    public final ReportManager manager;
    public final String userId;

    public UserInfoUploadTask(ReportManager reportManager, String str, CommonCallback commonCallback) {
        this.manager = reportManager;
        this.userId = str;
        this.callback = commonCallback;
    }

    @Override
    public void run() {
        String str = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        HashMap<String, Object> generateBaseParams = CommonHelper.generateBaseParams(PriraTo.getContext());
        // The timestamp is the wall-clock time in milliseconds when the task runs.
        generateBaseParams.put(StringDecoder.decode(""), Long.valueOf(System.currentTimeMillis()));
        generateBaseParams.put(StringDecoder.decode(""), 0);
        // A null or empty user id is left out rather than sent empty.
        if (!TextUtils.isEmpty(this.userId)) {
            generateBaseParams.put(StringDecoder.decode(""), this.userId);
        }
        // A country code already held by PriraTo wins; only when it is empty is the default
        // locale's country sent, e.g. "US" for en_US.
        if (TextUtils.isEmpty(PriraTo.getCountryCode())) {
            generateBaseParams.put(StringDecoder.decode(""), Locale.getDefault().getCountry());
        } else {
            generateBaseParams.put(StringDecoder.decode(""), PriraTo.getCountryCode());
        }

        try {
            JSONObject jSONObject = new JSONObject();
            for (String str2 : generateBaseParams.keySet()) {
                jSONObject.putOpt(str2, generateBaseParams.get(str2));
            }
            JsonRequestHelper.post(str, HttpUtils.generatePriraToPostHeader(), jSONObject.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onFail(int i) {
                    UserInfoUploadTask.this.callback.onFailed(5900, String.valueOf(i));
                }

                @Override
                public void onSuccess(String str) {
                    try {
                        if (TextUtils.isEmpty(str)) {
                            UserInfoUploadTask.this.callback.onFailed(5912, StringDecoder.decode(""));
                            return;
                        }

                        JSONObject jSONObject = new JSONObject(str);
                        int optInt = jSONObject.optInt(StringDecoder.decode(""));
                        if (optInt != 0) {
                            UserInfoUploadTask.this.callback.onFailed(optInt, jSONObject.optString(StringDecoder.decode("")));
                            return;
                        }
                        ROXUserInfo fromJson = ROXUserInfo.fromJson(jSONObject.optString(StringDecoder.decode("")));
                        if (fromJson != null) {
                            // manager.userId and PriraTo both get the server's id before the
                            // callback runs, so the callback already sees the new state.
                            PriraTo.setUserId(UserInfoUploadTask.this.manager.userId = fromJson.getId());
                            PriraTo.setCountryCode(fromJson.getCountryCode());
                            UserInfoUploadTask.this.callback.onSuccess(fromJson);
                            return;
                        }

                        UserInfoUploadTask.this.callback.onFailed(5910, StringDecoder.decode(""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        UserInfoUploadTask.this.callback.onFailed(5911, StringDecoder.decode(""));
                    }
                }
            });
        } catch (Exception e) {
            this.callback.onFailed(5901, StringDecoder.decode(""));
            TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
