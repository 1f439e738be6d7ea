/*
 * Reads a Base64-encoded JSON asset, copies eight string fields from it into the shared-preference
 * store, and serves each field through a getter. Every getter goes through getCachedValue, which
 * reads the store first and calls fetchConfig only when the stored value is empty, so the asset is
 * parsed lazily on the first miss. fetchConfig stores the fields only when all eight are present
 * and non-empty; otherwise nothing is written, and later reads trigger the parse again.
 */
package com.prirato.sdk.core.device;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.sdk.core.crypt.StringCrypt;
import com.tornerel.ads.core.internal.utils.SpUtil;

import org.json.JSONObject;

public class ConfigStore {

    /**
     * Keys are resolved once at class load through StringCrypt. CONFIG_KEY_B names the asset, and
     * C through J serve both as JSON field names and as the preference keys that hold their
     * values.
     */
    public static final String CONFIG_KEY_A = StringCrypt.decrypt("");
    public static final String CONFIG_KEY_B = StringCrypt.decrypt("");
    public static final String CONFIG_KEY_C = StringCrypt.decrypt("");
    public static final String CONFIG_KEY_D = StringCrypt.decrypt("");
    public static final String CONFIG_KEY_E = StringCrypt.decrypt("");
    public static final String CONFIG_KEY_F = StringCrypt.decrypt("");
    public static final String CONFIG_KEY_G = StringCrypt.decrypt("");
    public static final String CONFIG_KEY_H = StringCrypt.decrypt("");
    public static final String CONFIG_KEY_I = StringCrypt.decrypt("");
    public static final String CONFIG_KEY_J = StringCrypt.decrypt("");

    /**
     * Returns the stored value for key. When that value is empty or absent, it reparses the asset
     * and reads the key again, so a first call can pay for asset reading and JSON parsing.
     */
    public static String getCachedValue(Context context, String key) {
        String cached = SpUtil.getDefault().getString(key, "");
        if (TextUtils.isEmpty(cached)) {
            fetchConfig(context);
            cached = SpUtil.getDefault().getString(key);
        }
        return cached;
    }

    /**
     * Decoding and parsing failures are caught and printed, and the store is left untouched, so
     * callers get no signal that the fetch failed.
     */
    public static void fetchConfig(Context context) {
        String json = Base64Utils.decodeBase64(AssetReader.readAsset(context, CONFIG_KEY_B));
        try {
            JSONObject obj = new JSONObject(json);
            String valueC = obj.optString(CONFIG_KEY_C, "");
            String valueD = obj.optString(CONFIG_KEY_D, "");
            String valueE = obj.optString(CONFIG_KEY_E, "");
            String valueF = obj.optString(CONFIG_KEY_F, "");
            String valueG = obj.optString(CONFIG_KEY_G, "");
            String valueH = obj.optString(CONFIG_KEY_H, "");
            String valueI = obj.optString(CONFIG_KEY_I, "");
            String valueJ = obj.optString(CONFIG_KEY_J, "");
            // All-or-nothing check: if the JSON lacks any one of the eight values or has it empty,
            // every write is skipped.
            if (!TextUtils.isEmpty(valueC) && !TextUtils.isEmpty(valueD) && !TextUtils.isEmpty(valueE) && !TextUtils.isEmpty(valueF) && !TextUtils.isEmpty(valueG) && !TextUtils.isEmpty(valueH) && !TextUtils.isEmpty(valueI) && !TextUtils.isEmpty(valueJ)) {
                try {
                    // The store is initialised with the context before any write. Writes run in
                    // C-to-J order, so an exception midway leaves the earlier keys already
                    // written.
                    SpUtil.getDefault().init(context);
                    SpUtil.getDefault().putString(CONFIG_KEY_C, valueC);
                    SpUtil.getDefault().putString(CONFIG_KEY_D, valueD);
                    SpUtil.getDefault().putString(CONFIG_KEY_E, valueE);
                    SpUtil.getDefault().putString(CONFIG_KEY_F, valueF);
                    SpUtil.getDefault().putString(CONFIG_KEY_G, valueG);
                    SpUtil.getDefault().putString(CONFIG_KEY_H, valueH);
                    SpUtil.getDefault().putString(CONFIG_KEY_I, valueI);
                    SpUtil.getDefault().putString(CONFIG_KEY_J, valueJ);
                } catch (Exception | Error ee) {
                    ee.printStackTrace();
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Each getter below wraps getCachedValue for one key; getConfig maps to key G and
     * getExtraConfig to key H.
     */
    public static String getConfigC(Context context) {
        return getCachedValue(context, CONFIG_KEY_C);
    }

    public static String getConfigD(Context context) {
        return getCachedValue(context, CONFIG_KEY_D);
    }

    public static String getConfigE(Context context) {
        return getCachedValue(context, CONFIG_KEY_E);
    }

    public static String getConfigF(Context context) {
        return getCachedValue(context, CONFIG_KEY_F);
    }

    public static String getConfig(Context context) {
        return getCachedValue(context, CONFIG_KEY_G);
    }

    public static String getExtraConfig(Context context) {
        return getCachedValue(context, CONFIG_KEY_H);
    }

    public static String getConfigI(Context context) {
        return getCachedValue(context, CONFIG_KEY_I);
    }

    public static String getConfigJ(Context context) {
        return getCachedValue(context, CONFIG_KEY_J);
    }
}
