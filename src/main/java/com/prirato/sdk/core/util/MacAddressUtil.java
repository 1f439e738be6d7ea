package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.prirato.sdk.core.adcallbacks.TextHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class MacAddressUtil {

    public static String getMacAddress2(Context context) {
        String result = "";
        if (context != null) {
            if (Build.VERSION.SDK_INT < 23) {
                result = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT == 23) {
                result = getMacFromInterfaces();
                if (TextUtils.isEmpty(result)) {
                    result = getMacFromFiles();
                }
            } else {
                result = getMacFromInterfaces();
                if (TextUtils.isEmpty(result)) {
                    result = getWifiMacAddress(context);
                }
            }
        }
        return result;
    }

    public static String getMacFromInterfaces() {
        String result = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                final NetworkInterface nStr = en.nextElement();
                if (!(TextHelper.normalize("")).equals(nStr.getName())) {
                    if (!(TextHelper.normalize("")).equals(nStr.getName())) {
                        continue;
                    }
                }
                // only the first matching interface is considered
                byte[] macBytes = nStr.getHardwareAddress();
                if (macBytes != null && macBytes.length != 0) {
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format(TextHelper.normalize(""), b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    result = res1.toString().toLowerCase(Locale.ENGLISH);
                }
                return result;
            }
            return result;
        } catch (Exception e) {

        }
        return result;
    }

    @SuppressLint("MissingPermission")
    public static String getWifiMacAddress(final Context ct) {
        try {
            final WifiManager wifiMan = (WifiManager) ct.getApplicationContext()
                    .getSystemService(TextHelper.normalize(""));

            final WifiInfo wifiInfo;
            if (wifiMan != null) {
                wifiInfo = wifiMan.getConnectionInfo();
                return wifiInfo.getMacAddress();
            }

        } catch (Exception e) {
        }
        return "";
    }

    public static String getMacFromFiles() {
        try {
            String[] filePaths = new String[]{
                    TextHelper.normalize(""),
                    TextHelper.normalize(""),
                    TextHelper.normalize("")
            };
            String line;
            for (String filePath : filePaths) {
                try {
                    line = readFirstLine(filePath);
                    if (line != null) {
                        return line;
                    }
                } catch (Exception e2) {
                }
            }

        } catch (Exception e3) {
            return null;
        }

        return null;
    }

    public static String readFirstLine(String fileString) {
        String line = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(fileString);
            bufferedReader = new BufferedReader(new FileReader(fileString), 1024);
            line = bufferedReader.readLine();
        } catch (Exception e) {

        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (Exception e) {

            }
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {

            }
        }
        return line;
    }

}
