/*
 * Asks the PackageManager for broadcast receivers that match an intent and reports whether at
 * least one exists.
 */
package com.prirato.sdk.core.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ReceiverChecker {
    /**
     * Returns whether any broadcast receiver can handle the given intent.
     */
    public static boolean hasBroadcastReceivers(final Context context, final Intent intent) {
        final List<ResolveInfo> receivers =
                context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // A null result from the query counts the same as an empty list and gives false.
        return receivers != null && receivers.size() > 0;
    }
}
