// Stand-in for the adjoe SDK (not served here): receives the outcome of a usage-access permission request
// made from an AdjoeActivity. There is no offerwall page here to pass it on to, so the outcome is logged.
package io.adjoe.sdk;

import android.util.Log;

public class o0 {
    public static void c(AdjoeActivity activity, boolean accepted) {
        Log.i("Adjoe", "usage permission " + (accepted ? "accepted" : "not granted"));
    }
}
