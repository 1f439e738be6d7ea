package com.prirato.sdk.core.codec;

import com.prirato.sdk.core.strings.StringLookup;

/** The string lookup under the name most of the SDK calls it by; see {@link StringLookup}. */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return StringLookup.decode(value);
    }
}
