/*
 * Derives a repeatable device id from the Android ID, the package name and the app id, and keeps
 * it in the shared-preference store. getOrCreateDeviceId regenerates the id on every call and
 * compares digests with the stored one, so the stored value follows any change in the three
 * inputs.
 */
package com.prirato.sdk.core.device;

import android.content.Context;
import android.text.TextUtils;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.internal.utils.SpUtil;
import com.prirato.sdk.core.crypt.StringCrypt;

import java.util.Objects;
import java.util.UUID;

public class DeviceIdGenerator {

    /**
     * Null or empty inputs become empty strings before hashing. The high 64 bits are the hash code
     * of the digest of the three joined inputs, or 0 if digest returns null. The low 64 bits
     * combine each input's String.hashCode with shifts and ORs. With all three inputs empty, each
     * hashCode is 0, so the low half is 0.
     */
    public static synchronized String generateDeviceId(Context application) {
        CachedIdProvider cachedIdProvider = new CachedIdProvider(application);
        String androidId = cachedIdProvider.getAndroidId();
        String packageName = application.getPackageName();
        String appKey = TorneRelAds.getDefault().getAppId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = "";
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
        }
        if (TextUtils.isEmpty(appKey)) {
            appKey = "";
        }
        long mostSigBits = Objects.hashCode(HashUtils.digest(androidId + StringCrypt.decrypt("") + packageName + StringCrypt.decrypt("") + appKey));
        return new UUID(mostSigBits, ((((long) androidId.hashCode()) << 32) | ((((long) packageName.hashCode()) & 0xFFFFFFFFL) << 16)) | (((long) appKey.hashCode()) & 0xFFFFFFFFL)).toString();
    }

    public static String getDeviceId(Context ctx) {
        return getOrCreateDeviceId(ctx);
    }

    /**
     * With nothing stored, the generated id is saved and returned. Otherwise a fresh id is
     * generated, and if its digest differs from the stored id's digest it replaces the stored one,
     * so the returned id always reflects the current inputs.
     */
    public static String getOrCreateDeviceId(Context application) {
        String storedId = SpUtil.getDefault().getString(StringCrypt.decrypt(""));
        if (TextUtils.isEmpty(storedId)) {
            storedId = generateDeviceId(application);
            SpUtil.getDefault().putString(StringCrypt.decrypt(""), storedId);
        } else {
            String generateDeviceId = generateDeviceId(application);
            if (!Objects.equals(HashUtils.digest(storedId), HashUtils.digest(generateDeviceId))) {
                SpUtil.getDefault().putString(StringCrypt.decrypt(""), generateDeviceId);
                return generateDeviceId;
            }
        }
        return storedId;
    }
}
