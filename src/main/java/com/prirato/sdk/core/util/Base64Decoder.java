package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import android.util.Base64;

import com.prirato.sdk.core.adcallbacks.TextHelper;

import java.io.UnsupportedEncodingException;

public class Base64Decoder {

    public static String decodeBase64(String value) {
        byte[] bytes = Base64.decode(value, Base64.DEFAULT);
        String s = TextHelper.normalize("");
        try {
            s = new String(bytes, TextHelper.normalize(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return s;
    }
}
