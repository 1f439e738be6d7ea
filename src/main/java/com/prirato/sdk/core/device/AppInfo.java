/*
 * Reads the host app's own package record from the package manager and derives its version code
 * and name from it, falling back to 0 or null when the lookup fails. It can also tell whether
 * another installed package has a launcher entry.
 */
package com.prirato.sdk.core.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

public class AppInfo {

    @Nullable
    public static PackageInfo getPackageInfo2(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A failed lookup also yields 0, so callers cannot tell it apart from a real version code of
     * 0.
     */
    static public int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    static public String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        // Null means the package record could not be read.
        return packageInfo != null ? packageInfo.versionName : null;
    }

    /**
     * Any exception or error from the package manager counts as no launch intent, so the method
     * returns false rather than throwing.
     */
    public static boolean hasLaunchIntent(Context ctx, String packageName) {
        Intent i = null;
        try {
            i = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception | Error err) {
            err.printStackTrace();
            i = null;
        }
        return i != null;
    }
}
