/*
 * SkuDetailsResponseListener that keeps the m0 object passed at construction in a final field.
 */
package com.prirato.sdk.core.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.my.tracker.obfuscated.m0;

import java.util.List;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final m0 callback;

    public SkuDetailsListener(m0 callback) {
        this.callback = callback;
    }

    /**
     * Empty body: the billing result and the SKU details list passed in are not processed, and the
     * stored callback is not called here.
     */
    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                     List<SkuDetails> list) {
    }
}
