package com.tornerel.ads.core.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

// SharedPreferences-backed store; reads before init() return the default, writes before init() are ignored.
public class SpUtil {
    public static final String PREFS_NAME = "com.tornerel.ads.core";

    private static final SpUtil INSTANCE = new SpUtil();

    private SharedPreferences sp;

    public static SpUtil getDefault() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (sp == null) {
            sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        if (sp == null) {
            return def;
        }
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean def) {
        if (sp == null) {
            return def;
        }
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public long getLong(String key) {
        if (sp == null) {
            return 0;
        }
        return sp.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }
}
