package com.prirato.base.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.prirato.base.PriraTo;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.request.CommonUtils;
import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.util.PreferenceStore;

import java.util.HashMap;
import java.util.Locale;

/** The parameters every request carries, and the server addresses the remote config gave. */
public class CommonHelper {

    public static HashMap<String, Object> generateBaseParams(Context context) {
        PriraToManager manager = PriraToManager.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), manager.appId);
        params.put(StringDecoder.decode(""), manager.getCachedDeviceId());
        params.put(StringDecoder.decode(""), manager.platformId);
        params.put(StringDecoder.decode(""), manager.channel);
        params.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
        params.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(""), Build.BRAND);
        params.put(StringDecoder.decode(""), Build.MODEL);
        params.put(StringDecoder.decode(""), Locale.getDefault().getLanguage());
        params.put(StringDecoder.decode(""), PriraTo.getVersionName());
        params.put(StringDecoder.decode(""), System.currentTimeMillis());
        if (context != null) {
            params.put(StringDecoder.decode(""), context.getPackageName());
            params.put(StringDecoder.decode(""), CommonUtils.getVersionName(context));
            params.put(StringDecoder.decode(""), CommonUtils.getVersionCode(context));
            params.put(StringDecoder.decode(""), CommonUtils.getNetworkType(context));
        }
        return params;
    }

    // The address stored under the key by the remote config, else the host given at init
    public static String getCustomDomain(Context context, String key) {
        String url = context == null ? null
                : PreferenceStore.getInstance().getString2(context, StringDecoder.decode(""), key);
        if (TextUtils.isEmpty(url)) {
            url = PriraToManager.getInstance().domain;
        }
        return url == null ? "" : url;
    }

    public static String getROXConfigUrl(Context context) {
        return CommonUtils.getBaseUrl() + StringDecoder.decode("");
    }

    public static String getROXStrategyUrl(Context context) {
        return CommonUtils.getBaseUrl() + StringDecoder.decode("");
    }

    // The anti-fraud SDK is an outside SDK that no file names (not in sdks.md), so there is nothing to start.
    public static void initFraudSdk(Context context, String appId) {
    }
}
