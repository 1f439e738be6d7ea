package com.prirato.strategy.base.utils;

import android.content.Context;

/**
 * Strings kept in the named SharedPreferences of the strategy client.
 */
public class SPUtil {
    private static final SPUtil instance = new SPUtil();

    public static SPUtil getDefault() {
        return instance;
    }

    public synchronized void putString(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public synchronized String getString(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }
}
