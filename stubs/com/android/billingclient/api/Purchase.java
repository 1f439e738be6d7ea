// Stand-in for Play Billing's purchase type (not served here): callers only receive lists of it; nothing is ever bought.
package com.android.billingclient.api;

public class Purchase {
}
