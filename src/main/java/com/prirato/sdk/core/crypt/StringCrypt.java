package com.prirato.sdk.core.crypt;

import com.prirato.sdk.core.strings.StringLookup;

/** The string lookup under the name the device helpers call it by; see {@link StringLookup}. */
public final class StringCrypt {

    private StringCrypt() {
    }

    public static String decrypt(String value) {
        return StringLookup.decode(value);
    }
}
