package com.prirato.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.sdk.core.adcallbacks.TextHelper;
import com.prirato.sdk.core.util2.TaggedLogger;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    public static final String sharedKeyName = TextHelper.normalize("");

    public static final String configFileName = TextHelper.normalize("");

    public static final String firstKey = TextHelper.normalize("");

    public static final String secondKey = TextHelper.normalize("");


    public static Context appContext;

    public static byte[] hexToBytes(String str) {

        if (str == null) {
            return null;
        }

        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException(TextHelper.normalize(""));
        }

        int len = str.length() / 2;
        byte[] buffer = new byte[len];

        for (int i = 0; i < len; i++) {
            buffer[i] = (byte) ((hexDigitValue(str.charAt(i * 2)) << 4) | (hexDigitValue(str.charAt(i * 2 + 1))));
        }
        return buffer;
    }

    public static int hexDigitValue(char ch) {

        if (ch >= 'a' && ch <= 'f') {
            return ch - 'a' + 10;
        }

        if (ch >= 'A' && ch <= 'F') {
            return ch - 'A' + 10;
        }

        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        }

        throw new IllegalArgumentException(TextHelper.normalize(""));

    }

    // reads the stored value, loading the asset config first when it is missing
    public static String getConfigValue(Context context, String key) {
        String value = PreferenceStore.getInstance().getString2(context, TextHelper.normalize(""), key);
        if (TextUtils.isEmpty(value)) {
            loadConfig(context);
            return PreferenceStore.getInstance().getString2(context, TextHelper.normalize(""), key);
        }
        return value;
    }

    public static void loadConfig(Context context) {

        appContext = context;

        String contentString = Base64Decoder.decodeBase64(AssetReader.readAssetAsString(context, configFileName));

        TaggedLogger.info(TextHelper.normalize(""),
                TextHelper.normalize("") + contentString);

        String firstKeyValue;
        String secondKeyValue;
        try {
            JSONObject contentObj = new JSONObject(contentString);
            firstKeyValue = contentObj.optString(firstKey, "");
            secondKeyValue = contentObj.optString(secondKey, "");

            if (TextUtils.isEmpty(firstKeyValue)) {
                return;
            }

            if (TextUtils.isEmpty(secondKeyValue)) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        try {
            PreferenceStore.getInstance().putString(context, TextHelper.normalize(""), firstKey, firstKeyValue);
            PreferenceStore.getInstance().putString(context, TextHelper.normalize(""), secondKey, secondKeyValue);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static String getSecondConfigValue() {
        return getConfigValue(appContext, secondKey);
    }

    public static String getFirstConfigValue() {
        return getConfigValue(appContext, firstKey);
    }

}
