/*
 * Forwards the usage-permission result to o0.c together with the stored AdjoeActivity. Acceptance
 * passes true. An error is first logged with its message and exception and then passes false, so
 * each callback produces exactly one o0.c call.
 */
package com.prirato.sdk.core.playtime;

import io.adjoe.sdk.AdjoeActivity;
import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeUsageManagerCallback;
import io.adjoe.sdk.o0;
import io.adjoe.sdk.p;

public class UsagePermissionCallback implements AdjoeUsageManagerCallback {
    public final AdjoeActivity activity;

    public UsagePermissionCallback(p outer, AdjoeActivity adjoeActivity) {
        activity = adjoeActivity;
    }

    @Override // io.adjoe.sdk.AdjoeUsageManagerCallback
    public void onUsagePermissionAccepted() {
        o0.c(activity, true);
    }

    @Override // io.adjoe.sdk.AdjoeUsageManagerCallback
    public void onUsagePermissionError(AdjoeException adjoeException) {
        DebugLogger.logError("AdjoeJSI", "An error occurred while requesting the usage permission: " + adjoeException.getMessage(), adjoeException);
        o0.c(activity, false);
    }
}
