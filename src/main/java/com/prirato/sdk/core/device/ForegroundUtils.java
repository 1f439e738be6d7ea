/*
 * Reports whether the app's own process is missing from the foreground, by scanning the running
 * app processes for one with foreground importance whose name equals the package name.
 */
package com.prirato.sdk.core.device;

import android.app.ActivityManager;
import android.content.Context;

import com.prirato.sdk.core.crypt.StringCrypt;

import java.util.List;

public class ForegroundUtils {

    /**
     * Returns the inverse of the foreground flag, so a null context, a missing ActivityManager, an
     * empty process list or any exception all yield true.
     */
    public static boolean isAppInBackground(Context context) {
        boolean foreground = false;
        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(StringCrypt.decrypt(""));
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
                        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Only a process
                            // named exactly like the package counts, so secondary processes with
                            // suffixed names never match.
                            if (runningAppProcessInfo != null && runningAppProcessInfo.importance == 100 && runningAppProcessInfo.processName.equals(context.getPackageName())) {
                                foreground = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return !foreground;
    }
}
