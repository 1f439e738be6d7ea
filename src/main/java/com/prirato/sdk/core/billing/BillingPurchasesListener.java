/*
 * A single shared Play Billing purchase-update listener, available through the static instance
 * field.
 */
package com.prirato.sdk.core.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class BillingPurchasesListener implements PurchasesUpdatedListener {
    public static final BillingPurchasesListener instance = new BillingPurchasesListener();

    /**
     * Empty body: the billing result and the purchase list, including a null list, are not
     * processed.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                   @Nullable List<Purchase> list) {
    }
}
