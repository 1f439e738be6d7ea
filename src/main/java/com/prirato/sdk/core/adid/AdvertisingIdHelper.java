package com.prirato.sdk.core.adid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** The advertising id from Google Play services. */
public final class AdvertisingIdHelper {

    /** Null when it cannot be read, as on a device without Play services. */
    public static String getAdvertisingId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            return null;
        }
    }
}
