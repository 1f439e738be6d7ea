/*
 * Gzip-compresses a string's bytes, encoded in the given charset, into an in-memory byte array.
 */
package com.prirato.sdk.core.device;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * Null or empty text returns null rather than an empty gzip stream, and an unknown charset or
     * any other failure also returns null. close() must run before toByteArray so the gzip trailer
     * is written.
     */
    public static byte[] gzipCompress(String text, String charsetName) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(text.getBytes(charsetName));
            gzipOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }
}
