package com.prirato.sdk.core.a;

import com.prirato.sdk.core.strings.StringLookup;

/** The string lookup under the short name the rewarded-ad caches call it by; see {@link StringLookup}. */
public final class a {

    private a() {
    }

    public static String a(String value) {
        return StringLookup.decode(value);
    }
}
