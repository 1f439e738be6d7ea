package com.prirato.toolbox;

import com.prirato.sdk.core.strings.StringLookup;

/** The string lookup under the name the database and toolbox helpers call it by; see {@link StringLookup}. */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String value) {
        return StringLookup.decode(value);
    }
}
