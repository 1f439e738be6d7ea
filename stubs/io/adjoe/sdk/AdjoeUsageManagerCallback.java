// Stand-in for the adjoe SDK (not served here): result of asking the user for usage-access permission.
package io.adjoe.sdk;

public interface AdjoeUsageManagerCallback {
    void onUsagePermissionAccepted();

    void onUsagePermissionError(AdjoeException exception);
}
