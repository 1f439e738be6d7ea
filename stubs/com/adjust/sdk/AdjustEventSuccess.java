// Stand-in for Adjust's event-success report (not served here): callers only log it.
package com.adjust.sdk;

public class AdjustEventSuccess {
}
