package com.prirato.sdk.core.language;

import androidx.annotation.NonNull;

import java.util.Locale;

public class DefaultLanguageProvider implements LanguageProvider {
    // The device's language, read on every call.
    @Override
    @NonNull
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
