/*
 * Runnable that, when run on whatever thread executes it, shows the usage-access notification for
 * the context given at construction, logging a warning instead of throwing if that fails.
 */
package com.prirato.sdk.core.playtime;

import android.content.Context;

import io.adjoe.sdk.o0;

public class UsageNotificationTask implements Runnable {

    public final Context context;

    public UsageNotificationTask(o0 outer, Context context) {
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            PlaytimeNotifications.showUsageAccessNotification(context);
        } catch (Exception e) {
            DebugLogger.logWarning("Adjoe", "Unable to show usage access notification");
        }
    }
}
