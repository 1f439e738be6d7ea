// Stand-in for the Google Mobile Ads SDK (not served here): receives the revenue an ad earned.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
