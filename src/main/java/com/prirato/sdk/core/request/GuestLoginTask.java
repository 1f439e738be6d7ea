/*
 * Performs a guest login. It posts the base device parameters, a millisecond timestamp, the user
 * id and a country value, then turns a successful reply into a ROXUserInfo. On success, the
 * returned id is written to the parent ReportManager and to PriraTo, along with the returned
 * country code, before the callback runs. This means callback code already reads the new values.
 * Failures reach onFailed with 5900 for transport errors, 5901 for exceptions while building or
 * posting, 5910 when no user info can be read, 5911 for an unparsable reply, 5912 for an empty
 * reply, or the server's own non-zero code.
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

public class GuestLoginTask implements Runnable {
    public final ReportManager parent;
    public final String userId;
    public final CommonCallback callback;

    public GuestLoginTask(ReportManager parent, String userId, CommonCallback callback) {
        this.parent = parent;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = CommonUtils.getBaseUrl() + StringDecoder.decode("");
        HashMap<String, Object> baseParamsMap = CommonHelper.generateBaseParams(PriraTo.getContext());
        baseParamsMap.put(StringDecoder.decode(""), System.currentTimeMillis());
        // A null user id is dropped by putOpt below, so the body is then sent without that field.
        baseParamsMap.put(StringDecoder.decode(""), userId);
        // falls back to the device locale when no country code is known yet
        String countryKey;
        String country;
        if (TextUtils.isEmpty(PriraTo.getCountryCode())) {
            countryKey = StringDecoder.decode("");
            // Locale.getCountry() returns an empty string when the default locale has no region.
            // putOpt still writes that empty value because it is not null.
            country = Locale.getDefault().getCountry();
        } else {
            countryKey = StringDecoder.decode("");
            country = PriraTo.getCountryCode();
        }
        baseParamsMap.put(countryKey, country);
        // Only the JSON building and the post are inside this try; the parameter map and country
        // lookup above run before it.
        try {
            JSONObject data = new JSONObject();
            for (String key : baseParamsMap.keySet()) {
                data.putOpt(key, baseParamsMap.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), data.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onFail(int requestCode) {
                    // The request code becomes the message text; for example, 500 is reported as
                    // onFailed(5900, "500").
                    callback.onFailed(5900, String.valueOf(requestCode));
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt(StringDecoder.decode(""));
                            if (code == 0) {
                                // The user info is parsed from a string field of the reply. When
                                // fromJson yields null, the failure is 5910 and the stored ids
                                // stay unchanged.
                                ROXUserInfo roxUserInfo = ROXUserInfo.fromJson(jsonObject.optString(StringDecoder.decode("")));
                                if (roxUserInfo != null) {
                                    // parent.userId and PriraTo's user id are both set from the
                                    // same returned id, which keeps the two copies equal.
                                    parent.userId = roxUserInfo.getId();
                                    PriraTo.setUserId(roxUserInfo.getId());
                                    PriraTo.setCountryCode(roxUserInfo.getCountryCode());
                                    callback.onSuccess(roxUserInfo);
                                } else {
                                    callback.onFailed(5910, StringDecoder.decode(""));
                                }
                            } else {
                                callback.onFailed(code, jsonObject.optString(StringDecoder.decode("")));
                            }
                        } else {
                            // An empty reply here is reported as 5912, whereas FetchDataTask
                            // reports the same case as 5910.
                            callback.onFailed(5912, StringDecoder.decode(""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(5911, StringDecoder.decode(""));
                    }
                }
            });
        } catch (Exception e) {
            // This handler catches exceptions only. An Error thrown while building or posting is
            // not reported through the callback.
            callback.onFailed(5901, StringDecoder.decode(""));
            TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
