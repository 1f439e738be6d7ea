package com.prirato.sdk.core.text;

import com.prirato.sdk.core.strings.StringLookup;

/** Appends a hidden label and then a value to a log message and hands the builder back. */
public final class LogBuilder {

    private LogBuilder() {
    }

    public static StringBuilder append(String text, StringBuilder sb, String value) {
        sb.append(StringLookup.decode(text));
        sb.append(value);
        return sb;
    }
}
