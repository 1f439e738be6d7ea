/*
 * Finds the current process's name by matching its pid against the running app processes.
 */
package com.prirato.sdk.core.device;

import android.app.ActivityManager;
import android.content.Context;

import com.prirato.sdk.core.crypt.StringCrypt;

public class ProcessUtils {

    /**
     * Returns the empty string when no entry matches or the lookup throws, for example on a null
     * process list. If several entries shared the pid, the last one would win.
     */
    public static String getCurrentProcessName(Context context) {
        String processName = "";
        try {
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context.getApplicationContext().getSystemService(StringCrypt.decrypt(""))).getRunningAppProcesses()) {
                if (runningAppProcessInfo.pid == myPid) {
                    processName = runningAppProcessInfo.processName;
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return processName;
    }
}
