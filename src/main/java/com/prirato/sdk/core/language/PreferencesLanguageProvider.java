/*
 * Reads the language stored under PREFS_OS_LANGUAGE on every call rather than caching it, and
 * falls back to "en" when nothing is stored.
 */
package com.prirato.sdk.core.language;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.storage.Preferences;

public class PreferencesLanguageProvider implements LanguageProvider {
    public final Preferences preferences;

    public PreferencesLanguageProvider(Preferences preferences2) {
        this.preferences = preferences2;
    }

    @Override
    @NonNull
    public String getLanguage() {
        Preferences preferences2 = this.preferences;
        return preferences2.getString(preferences2.getPreferencesName(), "PREFS_OS_LANGUAGE", "en");
    }
}
