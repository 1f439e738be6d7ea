package com.prirato.base.utils;

import android.content.Context;

import com.prirato.sdk.core.request.PriraToManager;

/** Start-up configuration of the client. */
public class ConfHelper {

    public static void initConfiguration(Context context) {
        PriraToManager.getInstance().context = context.getApplicationContext();
    }
}
