/*
 * Callbacks that NativeAdData.bindView fires on a visible impression and on each touch-up.
 */
package com.prirato.sdk.core.ads;

public interface AdInteractionListener {
    void onImpression();
    void onClicked();
}
