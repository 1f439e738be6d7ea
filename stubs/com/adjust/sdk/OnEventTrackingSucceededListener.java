// Stand-in for Adjust's event-success listener (not served here): single-method interface so Kotlin callers can pass a lambda.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onEventTrackingSucceeded(AdjustEventSuccess eventSuccess);
}
