// Stand-in for the adjoe SDK (not served here): starting the SDK and its offerwall. With no adjoe server,
// init reports the SDK started on the main thread at once, as the ad stand-ins report a load; the offerwall
// is the SDK's AdjoeActivity.
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class Adjoe {
    private Adjoe() {
    }

    public static void init(Context context, AdjoeInitialisationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitialisationFinished);
    }

    public static Intent getOfferwallIntent(Context context) {
        return new Intent(context, AdjoeActivity.class);
    }
}
