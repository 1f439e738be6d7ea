/*
 * Holds text helpers: reading a whole stream as UTF-8, full-string matching against two
 * precompiled patterns, and converting a three-part time string to milliseconds.
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import android.text.TextUtils;

import com.prirato.sdk.core.adcallbacks.TextHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class TextUtil {
    public static Pattern primaryPattern = Pattern.compile(TextHelper.normalize(""));
    public static Pattern secondaryPattern
            = Pattern.compile(TextHelper.normalize(""));

    /**
     * The loop starts with bytesRead at 0, so the first write copies nothing; after that each
     * chunk of up to 4096 bytes is appended until read returns -1. The stream is closed here, so
     * callers must not reuse it.
     */
    public static String readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int bytesRead = 0; bytesRead != -1; bytesRead = inStream.read(buffer)) {
            sb.write(buffer, 0, bytesRead);
        }
        inStream.close();

        return sb.toString("UTF-8");
    }

    /**
     * Null or empty text returns false without running the regex. matches() requires the whole
     * string to match, not just a substring.
     */
    public static boolean matchesSecondaryPattern(String text) {
        return (!TextUtils.isEmpty(text))
                && secondaryPattern.matcher(text).matches();
    }

    public static boolean matchesPrimaryPattern(String text) {
        return (!TextUtils.isEmpty(text))
                && primaryPattern.matcher(text).matches();
    }

    public static Integer parseDurationMillis(String duration) {
        // Expected parts: hours, minutes and seconds with an optional fraction
        String[] parts = duration != null ? duration.split(TextHelper.normalize("")) : null;
        if (parts == null || parts.length != 3) {
            return null;
        }

        // Example: parts "1", "2", "3.5" give 3600000 + 120000 + 3500 = 3723500. A non-numeric
        // part throws NumberFormatException instead of returning null.
        return (Integer.parseInt(parts[0]) * 60 * 60 * 1000) + (Integer.parseInt(parts[1]) * 60 * 1000)
                + (int) (Float.parseFloat(parts[2]) * 1000);
    }
}
