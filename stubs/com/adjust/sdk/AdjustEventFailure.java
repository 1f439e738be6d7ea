// Stand-in for Adjust's event-failure report (not served here): callers only log it.
package com.adjust.sdk;

public class AdjustEventFailure {
}
