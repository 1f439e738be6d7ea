/*
 * Visibility callbacks handed to InteractionChecker.checkVisibility by NativeAdData.bindView.
 */
package com.prirato.sdk.core.ads;

public interface AdVisibilityListener {
    void onImpression(boolean visible);

    void onHide();
}
