/*
 * Reads and writes SharedPreferences through the application context. Every access is serialized
 * on one lock held by the singleton. Getters swallow exceptions and return 0 or "", so a missing
 * key and a failure look alike. Writers commit synchronously and ignore failures. Overloads
 * without a store name target defaultPrefsName.
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirato.sdk.core.adcallbacks.TextHelper;

// Synchronized access to SharedPreferences, by default the store named by defaultPrefsName
public class PreferenceStore {
    public static final String defaultPrefsName = TextHelper.normalize("");

    public static final String KEY_C = TextHelper.normalize("");
    public static final String KEY_D = TextHelper.normalize("");
    public static final String KEY_E = TextHelper.normalize("");
    public static final String KEY_F = TextHelper.normalize("");
    public static final String KEY_G = TextHelper.normalize("");
    public static final String KEY_H = TextHelper.normalize("");
    public static final String KEY_I = TextHelper.normalize("");
    public static final String KEY_J = TextHelper.normalize("");
    public static final String KEY_K = TextHelper.normalize("");
    public static final String KEY_L = TextHelper.normalize("");
    public static final String KEY_M = TextHelper.normalize("");
    public static final String KEY_N = TextHelper.normalize("");
    public static final String KEY_O = TextHelper.normalize("");
    public static final String KEY_P = TextHelper.normalize("");

    /**
     * Created lazily by getInstance with a double check: the lock is taken only while the field is
     * still null.
     */
    public static PreferenceStore instance = null;

    /**
     * All getters and setters synchronize on this object, so a read cannot interleave with a
     * commit made through the same instance.
     */
    public Object lock = new Object();

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    /**
     * Reads only from defaultPrefsName and returns 0 for a missing key, so a stored 0 cannot be
     * told apart from an absent one.
     */
    public int getInt2(Context context, String key) {
        try {
            synchronized(lock) {
                return context.getApplicationContext()
                        .getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE)
                        .getInt(key, 0);
            }
        }catch (Exception e){
            return 0;
        }
    }

    public long getLong2(Context context, String prefsName, String key) {
        try {
            synchronized(lock) {
                return context.getApplicationContext()
                        .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        .getLong(key, 0);
            }
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Shortcut for getLong2 on the default store, with the same 0 fallback.
     */
    public long getLong3(Context context, String key) {
        return getLong2(context, defaultPrefsName, key);
    }

    public String getString3(Context context, String key) {
        try {
            synchronized(lock) {
                return context.getApplicationContext()
                        .getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE)
                        .getString(key, "");
            }
        }catch (Exception e){
            return "";
        }
    }

    /**
     * Same as getString3 but with an explicit store name; DeviceIdUtil uses this with its own
     * store.
     */
    public String getString2(Context context, String prefsName, String key) {
        try {
            synchronized(lock) {
                return context.getApplicationContext()
                        .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        .getString(key, "");
            }
        }catch (Exception e){
            return "";
        }
    }

    public void putLong(Context context, String key, long value) {
        putLong(context, defaultPrefsName, key, value);
    }

    public void putLong(Context context, String prefsName, String key, long value) {
        try {
            synchronized(lock) {
                SharedPreferences.Editor editor = context.getApplicationContext()
                        .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        .edit();
                editor.putLong(key, value);
                // commit writes synchronously and its boolean result is ignored here, so the lock
                // is held until the write to disk finishes.
                editor.commit();
            }
        }catch (Exception e){}
    }

    /**
     * Overwrites any existing value for the key.
     */
    public void putString(Context context, String prefsName, String key, String value) {
        try {
            synchronized(lock) {
                SharedPreferences.Editor editor = context.getApplicationContext()
                        .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        .edit();
                editor.putString(key, value);
                editor.commit();
            }
        }catch (Exception e){}
    }
}
