/*
 * Reads one string from the SDK's private SharedPreferences file and splits it into a mutable
 * list, using a separator supplied by StringDecoder.
 */
package com.prirato.sdk.core.common;

import android.content.Context;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.prirato.sdk.core.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;

public final class PrefsListReader {

    public static ArrayList readList(String paramString) {
        ArrayList<String> auxarrayList = null;
        String res = AdCrazySDK.get().getApplicationContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getString(paramString, "");

        // A missing key reads as empty, and an empty value yields null rather than an empty list,
        // so callers must check for null. split treats the separator as a regular expression and
        // drops trailing empty entries.
        if (!TextUtils.isEmpty(res)) {
            String[] arrayOfString = res.split(StringDecoder.decode(""));
            auxarrayList = new ArrayList<>(Arrays.asList(arrayOfString));
        }

        return auxarrayList;
    }
}
