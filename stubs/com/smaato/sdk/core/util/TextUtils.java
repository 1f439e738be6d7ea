// Stand-in for the Smaato SDK (not served here): string helper; isEmpty is true for null or "".
package com.smaato.sdk.core.util;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
