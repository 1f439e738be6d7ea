package com.prirato.sdk.core.storage;

import android.content.Context;

/**
 * Named SharedPreferences files of the app.
 */
public class Preferences {
    public static final String PREFERENCES_NAME = "prirato_prefs";

    public final Context context;

    public Preferences(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getPreferencesName() {
        return PREFERENCES_NAME;
    }

    public String getString(String prefsName, String key, String defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public boolean getBoolean(String prefsName, String key, boolean defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
