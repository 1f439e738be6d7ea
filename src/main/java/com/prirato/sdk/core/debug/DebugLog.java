package com.prirato.sdk.core.debug;

import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.strings.StringLookup;

/** Debug log of a hidden label followed by the content of a built message. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String text, StringBuilder sb) {
        Logger2.debug(StringLookup.decode(text) + sb);
    }
}
