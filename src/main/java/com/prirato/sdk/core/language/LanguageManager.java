/*
 * Picks the language source once, at construction: if preferences already hold a value under
 * PREFS_OS_LANGUAGE, later lookups read preferences, otherwise DefaultLanguageProvider. Each new
 * instance replaces the one getInstance returns, and getInstance returns null until one is built.
 */
package com.prirato.sdk.core.language;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.storage.Preferences;

public class LanguageManager {
    public static LanguageManager instance;
    public LanguageProvider provider;

    public LanguageManager(Preferences preferences) {
        instance = this;
        if(preferences.getString(preferences.getPreferencesName(), "PREFS_OS_LANGUAGE", null) != null) {
            this.provider = new PreferencesLanguageProvider(preferences);
        } else {
            this.provider = new DefaultLanguageProvider();
        }
    }

    public static LanguageManager getInstance() {
        return instance;
    }

    @NonNull
    public String getLanguage() {
        return this.provider.getLanguage();
    }
}
