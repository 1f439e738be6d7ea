package com.prirato.strategy.base.core;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Strategy server requests: POSTs the base params and the strategy type, answers with the response's data as a String.
 */
public class StrategyCoreImpl {

    public static void getStrategyConfig(String url, int type, CommonCallback callback) {
        request(url, type, callback);
    }

    public static void queryAssetInfo(String url, int type, CommonCallback callback) {
        request(url, type, callback);
    }

    private static void request(String url, int type, final CommonCallback callback) {
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put(StringDecoder.decode(""), type);

        try {
            JSONObject objectParam = new JSONObject();
            for (String key : params.keySet()) {
                objectParam.putOpt(key, params.get(key));
            }

            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), objectParam.toString(), new JsonRequestHelper.OnRequestListener() {
                @Override
                public void onFail(int code) {
                    callback.onFailed(5900, String.valueOf(code));
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        if (TextUtils.isEmpty(result)) {
                            callback.onFailed(5912, StringDecoder.decode(""));
                            return;
                        }
                        JSONObject json = new JSONObject(result);
                        int code = json.optInt(StringDecoder.decode(""));
                        if (code == 0) {
                            callback.onSuccess(json.optString(StringDecoder.decode("")));
                        } else {
                            callback.onFailed(code, json.optString(StringDecoder.decode("")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(5911, StringDecoder.decode(""));
                    }
                }
            });
        } catch (Exception e) {
            callback.onFailed(5901, StringDecoder.decode(""));
            e.printStackTrace();
        }
    }
}
