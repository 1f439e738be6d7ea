package com.prirato.sdk.core.text;

import com.prirato.sdk.core.strings.StringLookup;

/** The string lookup behind adcallbacks.TextHelper; see {@link StringLookup}. */
public final class TextEngine {

    public String convert(String text, String key) {
        return StringLookup.decode(text);
    }
}
