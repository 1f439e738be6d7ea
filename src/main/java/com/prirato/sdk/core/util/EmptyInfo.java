package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import android.content.Context;

public class EmptyInfo {

    public static String getEmptyPrimaryId(Context ctx) {
        return "";
    }

    public static String getEmptySecondaryId(Context ctx) {
        return "";
    }
}
