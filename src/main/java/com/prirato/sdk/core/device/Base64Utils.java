/*
 * Decodes a Base64 string and turns the bytes into text, using a charset name produced by
 * StringCrypt.
 */
package com.prirato.sdk.core.device;

import android.util.Base64;

import com.prirato.sdk.core.crypt.StringCrypt;

import java.io.UnsupportedEncodingException;

public class Base64Utils {

    public static String decodeBase64(String b64) {
        byte[] bytes = android.util.Base64.decode(b64, Base64.DEFAULT);
        // This value is what gets returned if the charset name is not supported.
        String str = StringCrypt.decrypt("");
        try {
            str = new String(bytes, StringCrypt.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

}
