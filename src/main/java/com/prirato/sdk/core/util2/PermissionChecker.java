/*
 * Wraps Context.checkPermission for a given pid and uid.
 */
package com.prirato.sdk.core.util2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PermissionChecker {
    public static int checkPermission(Context context, String permission, int pid, int uid) {
        try {
            return context.checkPermission(permission, pid, uid);
        } catch (RuntimeException e) {
            // A RuntimeException from the check counts as a denial, so callers get
            // PERMISSION_DENIED instead of an exception.
            return PackageManager.PERMISSION_DENIED;
        }
    }
}
