package com.prirato.sdk.core.startup;

import android.content.Context;

import com.prirato.sdk.core.device.DeviceIdCache;
import com.prirato.sdk.core.device.DeviceIdClient;
import com.prirato.sdk.core.util2.TaggedLogger;

/** Start-up work that must not run on the main thread: reads the device's advertising id (OAID) into DeviceIdCache. */
public class StartupTask {
    public static void execute(Context context) {
        try {
            DeviceIdCache.setCachedDeviceId(DeviceIdClient.fetchDeviceId(context).getDeviceId());
        } catch (Exception | Error e) {
            TaggedLogger.debug("StartupTask", "no OAID: " + e);
        }
    }
}
