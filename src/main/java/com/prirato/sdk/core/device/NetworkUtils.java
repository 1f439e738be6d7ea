/*
 * Inspects the active network through ConnectivityManager. isNetworkConnected gives a yes/no
 * answer, and getNetworkTypeCode maps the connection to a small integer code. Errors are printed
 * and turn into null or 0.
 */
package com.prirato.sdk.core.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prirato.sdk.core.crypt.StringCrypt;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns 0 for no connection, an unmatched transport or an error. Type 1 (TYPE_WIFI) gives 2.
     * For type 0 (TYPE_MOBILE), the TelephonyManager subtype selects 4, 5, 6 or 7; for example, 13
     * (LTE) returns 6 and 20 (NR) returns 7.
     */
    public static int getNetworkTypeCode(Context context) {
        int networkType = 0;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringCrypt.decrypt(""))).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == 1) {
                    networkType = 2;
                } else if (activeNetworkInfo.getType() == 0) {
                    String subtypeName = activeNetworkInfo.getSubtypeName();
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            // This group, like the 6 and 7 groups, returns at once; the 5 group
                            // breaks out of the switch and reaches the final return.
                            return 4;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            networkType = 5;
                            break;
                        case 13:
                        case 18:
                        case 19:
                            return 6;
                        case 20:
                            return 7;
                        default:
                            // unknown subtypes are matched by subtype name
                            if (subtypeName.equalsIgnoreCase(StringCrypt.decrypt("")) || subtypeName.equalsIgnoreCase(StringCrypt.decrypt("")) || subtypeName.equalsIgnoreCase(StringCrypt.decrypt(""))) {
                                // Only a name match sets 5; any other unlisted subtype leaves 0. A
                                // null subtype name throws, the exception is caught, and the
                                // result also stays 0.
                                networkType = 5;
                            }
                            break;
                    }
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return networkType;
    }

    /**
     * Returns null when the service lookup or cast fails, and isNetworkConnected reads that as not
     * connected.
     */
    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        try {
            return ((ConnectivityManager) context.getSystemService(StringCrypt.decrypt(""))).getActiveNetworkInfo();
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }
}
