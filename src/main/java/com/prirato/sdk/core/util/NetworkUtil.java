/*
 * Reports connectivity through ConnectivityManager, mapping any lookup failure to "no network".
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prirato.sdk.core.adcallbacks.TextHelper;

public class NetworkUtil {
    /**
     * Returns null when the service lookup or query throws. The platform also returns null when
     * there is no active network.
     */
    public static NetworkInfo getActiveNetworkInfo3(Context context) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(TextHelper.normalize(""));
            return cm.getActiveNetworkInfo();
        }catch (Exception|Error e){
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isConnected(Context context){
        NetworkInfo networkInfo = getActiveNetworkInfo3(context);
        return networkInfo != null && networkInfo.isConnected();
    }
}
