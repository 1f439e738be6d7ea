/*
 * Normalizes text by handing it, with a fixed second argument, to one shared static TextEngine
 * instance.
 */
package com.prirato.sdk.core.adcallbacks;

import com.prirato.sdk.core.text.TextEngine;

public final class TextHelper {

    public static final TextEngine helper = new TextEngine();

    public static String normalize(String text) {
        return helper.convert(text, "");
    }
}
