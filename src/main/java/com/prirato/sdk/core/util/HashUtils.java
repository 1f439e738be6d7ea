/*
 * Computes message digests and renders them as lowercase hex; hashString takes both the byte
 * encoding and the algorithm from TextHelper constants.
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import android.text.TextUtils;

import com.prirato.sdk.core.adcallbacks.TextHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class HashUtils {

    public static final String TAG = TextHelper.normalize("");

    /**
     * Returns null if the algorithm is not available.
     */
    public static String digest(byte[] bytes, String algorithm) {
        MessageDigest sDigest;
        try {
            sDigest = MessageDigest.getInstance(algorithm);
            sDigest.reset();
            sDigest.update(bytes);
        } catch (Exception exception) {
            return null;
        }

        byte[] digested = sDigest.digest();
        StringBuilder builder = new StringBuilder(2 * digested.length);

        // Each byte becomes two hex digits, high nibble first. Masking before shifting avoids sign
        // extension, so byte 0x3A gives "3a" and byte -1 gives "ff".
        for (byte b : digested) {
            builder.append(Integer.toHexString((b & 0xF0) >> 4));
            builder.append(Integer.toHexString(b & 0xF));
        }

        return builder.toString();
    }

    public static String hashString(String keyword) {
        // A null or empty keyword returns null without hashing.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        try {
            return digest(keyword.getBytes(TextHelper.normalize("")), TextHelper.normalize(""));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
