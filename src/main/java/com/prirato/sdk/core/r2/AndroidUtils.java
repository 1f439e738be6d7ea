/*
 * Static Android helpers: start a service and fall back to binding it, read the first line of a
 * file at a path from PathProvider, and read or write strings in the default shared preferences.
 */
package com.prirato.sdk.core.r2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.prirato.sdk.core.n2.PathProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class AndroidUtils {
    public static void startServiceOrBind(Context context, Class serviceClass) {
        Intent taskService = new Intent(context, serviceClass);
        // If startService throws, the same intent is bound with BIND_AUTO_CREATE so the service is
        // still created; both connection callbacks are empty, so the binding result is ignored.
        try {
            context.startService(taskService);
        } catch (Exception e) {
            context.bindService(taskService, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {

                }
            }, Context.BIND_AUTO_CREATE);
        }
    }

    public static String readFirstLine() {
        // Any failure returns null, including a missing file and an empty file, where readLine
        // gives null and trim then throws inside the try.
        try {
            return new BufferedReader(new FileReader(new File(PathProvider.getPath(""))))
                    .readLine().trim();
        } catch (Exception e) {
            return null;
        }
    }
    public static String getPreference(Context context, String key) {
        return getPreferenceOrDefault(context, key, null);
    }
    /**
     * SharedPreferences returns defaultValue when the key is absent; getPreference passes null as
     * that default.
     */
    public static String getPreferenceOrDefault(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, defaultValue);
    }

    public static void putPreference(Context context, String key, String value) {
        // apply() writes in the background; any Exception or Error is swallowed, so the caller
        // gets no sign that the write failed.
        try {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putString(key, value).apply();

        } catch (Exception | Error e) {

        }
    }
}
