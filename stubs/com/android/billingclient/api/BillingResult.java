// Stand-in for Play Billing's result type (not served here): callers only receive it.
package com.android.billingclient.api;

public class BillingResult {
}
