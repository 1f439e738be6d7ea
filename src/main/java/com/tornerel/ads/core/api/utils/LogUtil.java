package com.tornerel.ads.core.api.utils;

import com.prirato.sdk.core.util2.TaggedLogger;

/** The SDK's logger name; logs through TaggedLogger. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        TaggedLogger.debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        TaggedLogger.error(tag, msg);
    }
}
