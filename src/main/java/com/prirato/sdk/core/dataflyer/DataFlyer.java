package com.prirato.sdk.core.dataflyer;

import android.content.Context;

import com.prirato.sdk.core.crypt.StringCrypt;
import com.prirato.sdk.core.device.DeviceIdCache;
import com.prirato.sdk.core.event.EventUploader;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.dataflyer.sdkapi.Product;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's event channel: fills each event's extra fields, queues it in EventUploader and flushes
 * once eventThreshold events wait and eventInterval ms have passed since the last flush. Uploads
 * carry the app's identity as headers and go to eventUrl (from Global).
 */
public class DataFlyer {
    private static final String TAG = "DataFlyer";
    private final Product product;
    private final OaidHelper oaidHelper = new OaidHelper();
    private Context context;
    private String appId;
    private boolean logEnable;
    private int versionCode;
    private String uuid;
    private String config;
    private String extraConfig;
    private ExtraParamsCallback extraParamsCallback;
    private volatile String eventUrl = "";
    private volatile int eventInterval;
    private volatile int eventThreshold = 1;
    private long lastFlushTime;

    public DataFlyer(Product product) {
        this.product = product;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setExtraConfig(String extraConfig) {
        this.extraConfig = extraConfig;
    }

    public void setExtraParamsCallback(ExtraParamsCallback extraParamsCallback) {
        this.extraParamsCallback = extraParamsCallback;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl == null ? "" : eventUrl;
    }

    public void setEventInterval(int eventInterval) {
        this.eventInterval = eventInterval;
    }

    public void setEventThreshold(int eventThreshold) {
        this.eventThreshold = eventThreshold;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
        TaggedLogger.debug(TAG, "start " + product);
    }

    public OaidHelper getOaidHelper() {
        return oaidHelper;
    }

    public void track(JSONObject event) {
        if (extraParamsCallback != null) {
            extraParamsCallback.fillExtraParams(event);
        }
        if (logEnable) {
            TaggedLogger.debug(TAG, "track: " + event);
        }
        EventUploader uploader = EventUploader.getInstance();
        uploader.add(event);
        synchronized (this) {
            long now = System.currentTimeMillis();
            if (uploader.size() < eventThreshold || now - lastFlushTime < eventInterval) {
                return;
            }
            lastFlushTime = now;
        }
        uploader.flush();
    }

    /** The app's identity sent with each upload. */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(StringCrypt.decrypt(""), product.name());
        headers.put(StringCrypt.decrypt(""), appId);
        headers.put(StringCrypt.decrypt(""), String.valueOf(versionCode));
        headers.put(StringCrypt.decrypt(""), uuid);
        headers.put(StringCrypt.decrypt(""), config);
        headers.put(StringCrypt.decrypt(""), extraConfig);
        headers.put(StringCrypt.decrypt(""), oaidHelper.getOaid(context));
        return headers;
    }

    /** Reads the OAID that StartupTask put into DeviceIdCache; "" until it is known. */
    public static class OaidHelper {
        public String getOaid(Context context) {
            String oaid = DeviceIdCache.getCachedDeviceId();
            return oaid == null ? "" : oaid;
        }
    }
}
