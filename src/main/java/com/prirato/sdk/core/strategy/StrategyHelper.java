package com.prirato.sdk.core.strategy;

import android.content.Context;

import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util.PreferenceStore;

/**
 * Strategy server paths and the AB test group the server assigned.
 */
public class StrategyHelper {

    public static String getMissionUrl(String customDomain) {
        return customDomain + StringDecoder.decode("");
    }

    public static void saveAbInfo(Context context, String abId, String abGroup) {
        String prefsName = StringDecoder.decode("");
        PreferenceStore.getInstance().putString(context, prefsName, StringDecoder.decode(""), abId);
        PreferenceStore.getInstance().putString(context, prefsName, StringDecoder.decode(""), abGroup);
    }
}
