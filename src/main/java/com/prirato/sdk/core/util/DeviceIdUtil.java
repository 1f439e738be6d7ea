/*
 * Produces a per-app device identifier and keeps it stable across calls. getDeviceId first checks
 * the preference store, then, when a permission check passes, reads an id file under a directory
 * fixed at class load or creates that file. Only when it has no stored value does it fall back to
 * generateDeviceId. The result is written back to preferences, so a later call returns the cached
 * value without touching the file.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.prirato.sdk.core.adcallbacks.TextHelper;
import com.prirato.sdk.core.device.IdProvider;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.safedk.android.internal.partials.LottieFilesBridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

public class DeviceIdUtil {

    public static final String prefsFileName = TextHelper.normalize("");
    public static final String deviceIdKey = TextHelper.normalize("");
    /**
     * deviceIdFile sits inside deviceIdDir, so that directory has to exist before the file can be
     * written; both are fixed once by the static block below.
     */
    public static final String deviceIdDir;
    public static final String deviceIdFile;

    static {
        String externalStorageState = Environment.getExternalStorageState();
        String separator = File.separator;
        deviceIdDir = externalStorageState + separator + TextHelper.normalize("");
        deviceIdFile = deviceIdDir + separator + TextHelper.normalize("");
    }

    /**
     * Picks the first non-empty of four source ids in a fixed order: system setting, IdProvider,
     * primary, secondary. All four are fetched up front even when the first one wins. The chosen
     * value plus the package name is hashed into a name-based UUID, so the same source and package
     * give the same UUID on every call, while two packages sharing one source value get different
     * ids. getBytes uses the platform default charset.
     */
    public static String generateDeviceId(Context context) {

        String pkgName = context.getPackageName();
        String fromSettings = SystemInfo.getSystemSetting(context);
        String fromApp = IdProvider.create(context).getAndroidId();
        String fromPrimary = SystemInfo.getPrimaryId(context);
        String fromSecondary = SystemInfo.getSecondaryId(context);

        String fromWhere = "";

        if (!TextUtils.isEmpty(fromSettings)) {
            fromWhere = fromSettings;
            TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize("") + fromSettings);
        } else if (!TextUtils.isEmpty(fromApp)) {
            fromWhere = fromApp;
            TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize("") + fromApp);
        } else if (!TextUtils.isEmpty(fromPrimary)) {
            fromWhere = fromPrimary;
            TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize("") + fromPrimary);
        } else if (!TextUtils.isEmpty(fromSecondary)) {
            fromWhere = fromSecondary;
            TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize("") + fromSecondary);
        }

        // Only this branch returns a different value on each call, so the persisted copy is what
        // keeps such an id stable.
        if (TextUtils.isEmpty(fromWhere)) {
            return UUID.randomUUID().toString();
        }

        return UUID.nameUUIDFromBytes((fromWhere + pkgName).getBytes()).toString();
    }

    // Cached in preferences; otherwise read from or written to the id file when permitted
    public static String getDeviceId(Context context) {
        // getString2 returns "" both for a missing key and for a failed read, so either case leads
        // into the lookup below.
        String deviceId = PreferenceStore.getInstance().getString2(context, prefsFileName, deviceIdKey);

        if(TextUtils.isEmpty(deviceId)) {

            // Without this permission the file is neither read nor written, and a fresh id comes
            // from generateDeviceId.
            if(context.checkCallingPermission(TextHelper.normalize("")) == PackageManager.PERMISSION_GRANTED) {
                File file = new File(deviceIdFile);
                if(file.exists()) {

                    try {
                        // If opening or reading the file throws, a new id is generated and
                        // returned, but the file itself is left as it was.
                        InputStream input = new FileInputStream(file);
                        deviceId = TextReader.readStream(input, Charset.forName(TextHelper.normalize("")));
                        input.close();
                    } catch (Exception|Error e) {
                        TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize("") + e);
                        deviceId = generateDeviceId(context);
                    }
                }
                else {
                    // mkdirs runs only when the directory is missing, so the write below has a
                    // parent directory to create the file in.
                    File externalDirFile = new File(deviceIdDir);
                    if(!externalDirFile.exists()) {
                        externalDirFile.mkdirs();
                    }
                    deviceId = generateDeviceId(context);

                    try {
                        // The permission is checked again before writing. A failed write is only
                        // logged; the generated id is still returned and cached in preferences.
                        if(context.checkCallingPermission(TextHelper.normalize("")) == PackageManager.PERMISSION_GRANTED) {
                            OutputStream output = LottieFilesBridge.fileOutputStreamCtor(file);
                            output.write(deviceId.getBytes());
                            output.close();
                        }
                    } catch (Exception|Error e) {
                        TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize("") + e);
                    }
                }
            } else {
                deviceId = generateDeviceId(context);
            }

            // This also stores an empty string read from an empty file, so the next call again
            // finds nothing cached and repeats the lookup.
            PreferenceStore.getInstance().putString(context, prefsFileName, deviceIdKey, deviceId);
        }

        return deviceId;
    }

    /**
     * Replaces an empty id with a fixed normalized constant, so callers never receive an empty
     * string.
     */
    public static String getDeviceIdOrDefault(Context context) {
        String deviceId = getDeviceId(context);
        if(TextUtils.isEmpty(deviceId)) {
            deviceId = TextHelper.normalize("");
        }
        return deviceId;
    }
}
