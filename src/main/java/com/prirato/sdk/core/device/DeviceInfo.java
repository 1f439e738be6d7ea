/*
 * Collects the device's hardware network address and its API level. getDeviceMac chooses its
 * source by API level. Below 23 it asks WifiManager. At exactly 23 it reads a named network
 * interface and then falls back to the first line of one of several files. Above 23 it tries the
 * interface first and then WifiManager. Callers may get an empty string, null or the address text,
 * depending on which source answered.
 */
package com.prirato.sdk.core.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.prirato.sdk.core.crypt.StringCrypt;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {

    public static String getDeviceMac(Context context) {
        // A null context gives an empty string, whereas the interface and file sources return null
        // when they find nothing.
        if (context == null) {
            return "";
        }
        String deviceMac = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deviceMac = getWifiMac(context);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            deviceMac = getNetworkInterfaceMac();
            if (TextUtils.isEmpty(deviceMac)) {
                deviceMac = getMacFromFiles();
            }
        } else {
            deviceMac = getNetworkInterfaceMac();
            if (TextUtils.isEmpty(deviceMac)) {
                deviceMac = getWifiMac(context);
            }
        }
        return deviceMac;
    }

    /**
     * Returns the first line, or null for an empty file or when opening or reading throws. Each
     * reader is closed in its own try, so one failing close does not skip the other.
     */
    public static String readFirstLine(String path) {
        FileReader fs = null;
        BufferedReader in = null;
        try {
            String line = null;
            fs = new FileReader(path);
            in = new BufferedReader(new FileReader(path), 1024);
            line = in.readLine();
            return line;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (Exception e) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public static String getMacFromFiles() {
        try {
            // Paths are tried in order and the first file that yields a line wins, while null
            // means none did.
            String[] files = new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt("")};
            for (int i = 0; i < files.length; i++) {
                String line = readFirstLine(files[i]);
                if (line != null) {
                    return line;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static String getWifiMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringCrypt.decrypt(""));
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            return info.getMacAddress();
        } else {
            return "";
        }
    }

    // Only the first interface with a matching name is checked.
    public static String getNetworkInterfaceMac() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                // An interface is considered only if its name equals one of two names from
                // StringCrypt.
                if (!StringCrypt.decrypt("").equals(ni.getName()) && !StringCrypt.decrypt("").equals(ni.getName())) {
                    continue;
                }
                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    return null;
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format(StringCrypt.decrypt(""), b));
                }
                if (res1.length() > 0) {
                    // Drops the last character of the joined per-byte text, and the result is then
                    // lowercased with the default locale.
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString().toLowerCase(Locale.getDefault());
            }
        } catch (Exception e) {
        }
        return null;
    }

    // The Android API level the device runs
    public static int getSdkInfo(Context context) {
        return Build.VERSION.SDK_INT;
    }
}
