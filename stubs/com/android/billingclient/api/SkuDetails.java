// Stand-in for Play Billing's product details type (not served here): callers only receive lists of it.
package com.android.billingclient.api;

public class SkuDetails {
}
