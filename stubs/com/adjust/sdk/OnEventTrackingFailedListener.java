// Stand-in for Adjust's event-failure listener (not served here): single-method interface so Kotlin callers can pass a lambda.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onEventTrackingFailed(AdjustEventFailure eventFailure);
}
