/*
 * Hashes strings with java.security.MessageDigest and renders the result as lowercase hex, two
 * characters per byte.
 */
package com.prirato.sdk.core.device;

import android.text.TextUtils;

import com.prirato.sdk.core.crypt.StringCrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class HashUtils {

    public static final String DEFAULT_CHARSET = StringCrypt.decrypt("");

    /**
     * Null or empty input returns null. The charset and algorithm names come from StringCrypt, and
     * an unsupported charset also gives null.
     */
    public static String digest(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        try {
            return digestBytes(input.getBytes(StringCrypt.decrypt("")), StringCrypt.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Returns null when the algorithm is unknown.
     */
    public static String digestBytes(byte[] inputBytes, String algorithm) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.reset();
            messageDigest.update(inputBytes);
        } catch (Exception e) {
            return null;
        }
        byte[] digest = messageDigest.digest();
        StringBuilder builder = new StringBuilder(digest.length * 2);
        // Each byte is split into its high and low nibble, so 0x0A becomes "0a" and -1 becomes
        // "ff". Masking with 255 before shifting keeps the sign bits out of the high nibble.
        for (byte bDigest : digest) {
            builder.append(Integer.toHexString((bDigest & 255) >> 4));
            builder.append(Integer.toHexString(bDigest & 15));
        }
        return builder.toString();
    }
}
