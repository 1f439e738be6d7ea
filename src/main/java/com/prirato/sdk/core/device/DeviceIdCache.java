/*
 * Holds a process-wide device id in a static field and offers two ways to get an id: a synchronous
 * read of the Android ID, and an asynchronous fetch through DeviceIdClient that updates the static
 * cache. requestDeviceId can call the callback twice, first with the cached value on the caller's
 * thread and then with the refreshed value on a worker thread.
 */
package com.prirato.sdk.core.device;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.prirato.sdk.core.crypt.StringCrypt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceIdCache {
    public static final String KEY_NAME = StringCrypt.decrypt("");

    /**
     * Written by setCachedDeviceId, including from the worker thread started in requestDeviceId,
     * and read by any caller.
     */
    public static String cachedDeviceId = null;

    public interface IdCallback {
        void onDeviceId(@Nullable String deviceId);
    }

    /**
     * 获取androidId
     */
    @Nullable
    public static String getDeviceIdSync(Context application) {
        CachedIdProvider cachedIdProvider = new CachedIdProvider(application);
        String android_id = cachedIdProvider.getAndroidId();
        if (!TextUtils.isEmpty(android_id)) {
            return android_id;
        }
        return null;
    }

    /**
     * 有缓存时先回调缓存值，再在后台获取OAID并回调
     */
    public static void requestDeviceId(final Context context, final IdCallback callback) {
        // The immediate callback happens only when an earlier fetch stored an id; on the first
        // call, the only callback comes from the worker.
        if (cachedDeviceId != null) {
            callback.onDeviceId(cachedDeviceId);
        }
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceIdClient.DeviceIdResult deviceIdResult = DeviceIdClient.fetchDeviceId(context);
                    setCachedDeviceId(deviceIdResult.getDeviceId());
                } catch (Exception | Error ignored) {
                }
                // This line runs even if the fetch threw, so the worker always calls back once,
                // passing the previous cached id (possibly null) when the fetch failed.
                callback.onDeviceId(getCachedDeviceId());
            }
        });
    }

    /**
     * Returns its argument so the call can be used inline.
     */
    public static String setCachedDeviceId(String deviceId) {
        cachedDeviceId = deviceId;
        return deviceId;
    }

    public static String getCachedDeviceId() {
        return cachedDeviceId;
    }
}
