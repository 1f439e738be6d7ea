/*
 * Static helpers used by the request tasks: hex digests, the app's version and installer, a
 * network-type code, the base URL, stream reading, parsing of a '|'-separated parameter string,
 * zero-padded AES/CBC encryption and screen size. The helpers that catch failures turn them into a
 * fallback value (0, null or an empty string) rather than throwing. The only shared state is the
 * cached installer name, filled by the first getInstallerPackage call and reused afterwards.
 */
package com.prirato.sdk.core.request;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtils {
    /**
     * Cache for getInstallerPackage: null means not looked up yet; once set, even to an empty
     * string after a failed or empty lookup, it is returned without asking the package manager
     * again.
     */
    public static String installerPackageName;

    /**
     * Returns the digest of the default-charset bytes of str as lowercase hex, two characters per
     * byte, or an empty string when the digest algorithm is unavailable.
     */
    public static String digestHex(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("");
            instance.reset();
            instance.update(str.getBytes());
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder(digest.length * 2);
            int length = digest.length;
            for (int i = 0; i < length; i++) {
                // Each byte is split into high and low nibble so every byte yields exactly two hex
                // digits: 0x0A gives "0" then "a", whereas Integer.toHexString on the whole byte
                // would give only "a", and a sign-extended string for negative bytes.
                sb.append(Integer.toHexString((digest[i] & 240) >>> 4));
                sb.append(Integer.toHexString(digest[i] & 15));
            }
            return sb.toString().toLowerCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the versionCode of the calling app's own package, or 0 when the package lookup
     * throws NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo;
        PackageInfo packageInfo2 = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            packageInfo2 = packageInfo;
        }
        if (packageInfo2 != null) {
            return packageInfo2.versionCode;
        }
        return 0;
    }

    /**
     * Returns the calling app's versionName, or null when its package lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return null;
    }

    /**
     * Maps the active connection to a network code: 2 for Wi-Fi, 4 to 6 by mobile subtype, 0 otherwise.
     */
    public static int getNetworkType(Context context) {
        // i is the result; it stays 0 when nothing is connected or the connection is neither type
        // 1 nor type 0.
        int i = 0;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // Type 1 is ConnectivityManager.TYPE_WIFI and maps to 2; type 0 is TYPE_MOBILE and is
            // graded by subtype below.
            if (activeNetworkInfo.getType() == 1) {
                i = 2;
            } else if (activeNetworkInfo.getType() == 0) {
                String subtypeName = activeNetworkInfo.getSubtypeName();
                int subtype = activeNetworkInfo.getSubtype();
                // Subtype 18 skips every branch and, like 13, which breaks out of the switch,
                // falls through to i = 6.
                if (subtype != 18) {
                    // Subtypes 1, 2, 4, 7 and 11 return 4; the case list below returns 5.
                    if (!(subtype == 1 || subtype == 2 || subtype == 4 || subtype == 7 || subtype == 11)) {
                        switch (subtype) {
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                return 5;
                            case 13:
                                break;
                            default:
                                // Any other subtype is judged by name: "TD-SCDMA", ignoring case,
                                // returns 5, while a name matching none of the compared strings
                                // returns i, still 0 here.
                                if (!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("") && !subtypeName.equalsIgnoreCase("")) {
                                    return i;
                                } else {
                                    return 5;
                                }
                        }
                    } else {
                        return 4;
                    }
                }
                i = 6;
            }
        }
        return i;
    }

    /**
     * Returns the custom domain kept by CommonHelper when it is non-empty, otherwise a built-in
     * default; the lookup runs twice, once for the check and once for the value.
     */
    public static String getBaseUrl() {
        if (TextUtils.isEmpty(CommonHelper.getCustomDomain(PriraTo.getContext(), StringDecoder.decode("")))) {
            return StringDecoder.decode("");
        }
        return CommonHelper.getCustomDomain(PriraTo.getContext(), StringDecoder.decode(""));
    }

    /**
     * Reads the whole stream as text in the given charset with line terminators removed, so
     * "a\nb\n" becomes "ab"; returns null after logging on any Exception or Error, such as an I/O
     * failure or a null charset. Once the reader exists it is closed on every path, which also
     * closes inputStream.
     */
    public static String readStream(InputStream inputStream, Charset charset) {
        InputStreamReader inputStreamReader;
        inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, charset);
            StringBuilder sb = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            String sb2 = sb.toString();
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return sb2;
        } catch (Exception | Error e2) {
            try {
                TaggedLogger.error("InputStreamUtil", e2.toString());
                e2.printStackTrace();
            } finally {
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
            return null;
        } catch (Throwable th2) {
            if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
            }
            throw th2;
        }
    }

    /**
     * Parses "key=value" pairs separated by '|', taking only the part after "utm_content=" when present.
     */
    public static HashMap<String, Object> parseQueryParams(String param) {
        // Null or empty input returns null, not an empty map.
        if (TextUtils.isEmpty(param)) {
            return null;
        }

        if (param.contains("utm_content=")) {
            // The limit of 2 keeps everything after the first "utm_content=", even if the marker
            // appears again; input ending with the marker leaves "" and returns null below.
            String[] split = param.split("utm_content=", 2);
            param = split.length > 1 ? split[1] : "";
        }

        if (TextUtils.isEmpty(param)) {
            return null;
        }

        try {
            // Decoding runs after the marker is cut out, so encoded separators become real ones:
            // "x&utm_content=a%3D1%7Cb%3D2" gives "a=1|b=2" and then {a=1, b=2}. A malformed
            // percent escape throws and the method returns null.
            param = URLDecoder.decode(param, "utf-8");
            HashMap<String, Object> hashMap = new HashMap<>();
            for (String str : param.split("\\|")) {
                // Pieces with no value ("a" or "a=", since split drops trailing empties) are
                // skipped, "a=1=2" keeps only "1", and a repeated key keeps its last value.
                String[] split2 = str.split("=");
                if (split2.length > 1) {
                    hashMap.put(split2[0], split2[1]);
                }
            }
            return hashMap;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null argument does nothing; any Exception or Error from close is discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception | Error unused) {
        }
    }

    /**
     * Encrypts bArr with AES/CBC using the UTF-8 bytes of str as key and the default-charset bytes
     * of str2 as IV; returns null after logging on any failure, such as a key not 16, 24 or 32
     * bytes long or an IV not one block long.
     */
    public static byte[] encryptAes(byte[] bArr, String str, String str2) {
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = instance.getBlockSize();
            int length = bArr.length;
            if (length % blockSize != 0) {
                // NoPadding needs whole blocks, so the input is rounded up to a multiple of the
                // block size with a zero-filled tail: with 16-byte blocks, 20 bytes become 32 and
                // 32 stay 32.
                length += blockSize - (length % blockSize);
            }
            byte[] bArr2 = new byte[length];
            System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, new SecretKeySpec(str.getBytes("UTF-8"), "AES"), new IvParameterSpec(str2.getBytes()));
            return instance.doFinal(bArr2);
        } catch (Exception | Error e) {
            TaggedLogger.error(null, "encrypt error : " + e);
            return null;
        }
    }

    public static String getInstallerPackage(Context context) {
        String str = installerPackageName;
        if (str != null) {
            return str;
        }
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            // On API 30 and later InstallSourceInfo is asked first; when it gives nothing, or on
            // older versions, getInstallerPackageName is used.
            if (Build.VERSION.SDK_INT >= 30) {
                InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(packageName);
                if (installSourceInfo != null) {
                    installerPackageName = installSourceInfo.getInstallingPackageName();
                }
            }
            if (TextUtils.isEmpty(installerPackageName)) {
                installerPackageName = packageManager.getInstallerPackageName(packageName);
            }
            // A null result is stored as "" so later calls return from the cache instead of
            // retrying.
            if (installerPackageName == null) {
                installerPackageName = "";
            }
            return installerPackageName;
        } catch (Exception | Error e) {
            e.printStackTrace();
            // A failed lookup is cached as "" too and is not retried while the process lives.
            installerPackageName = "";
            return "";
        }
    }

    /**
     * Returns the default display's height in pixels, or 0 if the lookup throws.
     */
    public static int getScreenHeight(Context context) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same as getScreenHeight but returns the width.
     */
    public static int getScreenWidth(Context context) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
