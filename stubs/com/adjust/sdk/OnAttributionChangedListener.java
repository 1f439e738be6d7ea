// Stand-in for Adjust's attribution listener (not served here): single-method interface so Kotlin callers can pass a lambda.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
