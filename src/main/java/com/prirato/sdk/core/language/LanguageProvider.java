/*
 * Source of the current language string; implementations must not return null.
 */
package com.prirato.sdk.core.language;

import androidx.annotation.NonNull;

public interface LanguageProvider {
    @NonNull
    String getLanguage();
}
