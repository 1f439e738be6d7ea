// Stand-in for the adjoe SDK (not served here): the SDK's offerwall activity. Callers only pass it around.
package io.adjoe.sdk;

import android.app.Activity;

public class AdjoeActivity extends Activity {
}
