/*
 * Reads and writes per-user key/value data on the server. Both methods take their endpoint from
 * ApiUrls and the fission key from PriraToManager; if either is empty, they fail at once through
 * the callback with code -1. Otherwise they send a signed parameter map that includes the cached
 * user token, and a listener built on SingletonHelper delivers the result.
 */
package com.prirato.base;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.http.FissionUtil;
import com.prirato.sdk.core.r9.ApiUrls;
import com.prirato.sdk.core.request.ResultAckListener;
import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.request.StringResultListener;
import com.prirato.sdk.core.request.SingletonHelper;
import com.prirato.sdk.core.codec.StringDecoder;

import java.util.HashMap;

/**
 * 该类封装了对于用户存储的用户键值对数据的相关功能。
 */
public class PriraToData {
    /**
     * 此方法获取指定键对应的存储的键值对
     */
    public static void startGetUserKVData2(final String key, final CommonCallback<String> callback) {
        SingletonHelper manager = SingletonHelper.getInstance();
        Context context = PriraTo.getContext();
        String url = ApiUrls.getUserDataUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        // The user token is not checked; whatever getCachedUserToken returns goes into the request
        // as is.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            params.put(StringDecoder.decode(""), key);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new StringResultListener(manager, callback));
        } else {
            // The callback is invoked directly on this path, so it must be non-null.
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * 此方法存入一组指定的键值对
     */
    public static void startStoreUserKV2Data(final String key, final String value, final CommonCallback<Boolean> callback) {
        SingletonHelper manager = SingletonHelper.getInstance();
        Context context = PriraTo.getContext();
        String url = ApiUrls.getStoreUserDataUrl();
        String fissionKey = PriraToManager.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(""), PriraToManager.getInstance().getCachedUserToken());
            params.put(StringDecoder.decode(""), key);
            // The value is sent as a plain string next to the user token and key; no check is made
            // for empty or null values.
            params.put(StringDecoder.decode(""), value);
            // ResultAckListener delivers a Boolean to the callback, while the read path uses
            // StringResultListener to deliver a String.
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, params),
                    new ResultAckListener(manager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
