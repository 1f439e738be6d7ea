package com.prirato.sdk.core.playtime;

import android.content.Context;
import android.content.pm.PackageManager;

import io.adjoe.sdk.s0;

/** Finds the partner app a reward is for: the installed app with that package name. */
final class PartnerAppLookup {

    private PartnerAppLookup() {}

    static s0 findPartnerApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return new s0(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
