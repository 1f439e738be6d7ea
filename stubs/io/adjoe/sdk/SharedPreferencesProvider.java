// Stand-in for the adjoe SDK (not served here): reads the app's default SharedPreferences
// ("<package>_preferences"). g() reads one string value, p() gives every entry as strings.
package io.adjoe.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesProvider {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The string stored under key, or defaultValue when there is none (or it is not a string). */
    public static String g(Context context, String key, String defaultValue) {
        try {
            return prefs(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static Map<String, String> p(Context context) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            out.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return out;
    }
}
