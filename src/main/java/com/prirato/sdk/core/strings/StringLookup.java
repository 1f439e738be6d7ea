package com.prirato.sdk.core.strings;

/**
 * The project's string lookup: the code hands every hidden string to it. This build holds no table of
 * hidden strings, so a lookup returns what it is given. The other names the code calls it by
 * (n8.a, a.a, codec.StringDecoder, crypt.StringCrypt, text.TextEngine) hand on to it.
 */
public final class StringLookup {

    private StringLookup() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String lookup(String value) {
        return decode(value);
    }

    public static String ks(String value) {
        return decode(value);
    }

    public static String get(String value) {
        return decode(value);
    }
}
