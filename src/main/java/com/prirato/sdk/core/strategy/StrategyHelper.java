package com.prirato.sdk.core.strategy;

import android.content.Context;

import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.strategy.base.utils.SPUtil;

/**
 * Strategy server paths and the AB test group the server assigned.
 */
public class StrategyHelper {

    public static String getMissionUrl(String customDomain) {
        return customDomain + StringDecoder.decode("");
    }

    public static void saveAbInfo(Context context, String abId, String abGroup) {
        String prefsName = StringDecoder.decode("");
        SPUtil.getDefault().putString(context, prefsName, StringDecoder.decode(""), abId);
        SPUtil.getDefault().putString(context, prefsName, StringDecoder.decode(""), abGroup);
    }
}
