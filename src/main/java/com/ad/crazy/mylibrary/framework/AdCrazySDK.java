package com.ad.crazy.mylibrary.framework;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prirato.sdk.core.analytics.EventLogger;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.common.Logger2;
import com.prirato.sdk.core.model.AdUnitConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's ad-mediation config: which ad units serve which format on which network (from remote
 * config, see {@link #applyConfig}), the native layouts, and the revenue/click/event reports.
 */
public final class AdCrazySDK {

    /** The mediation networks an ad unit can belong to. */
    public enum AdSource {
        MAX,
        TP,
        Admob
    }

    /** The remote-config JSON: {@code {"units":[{"unitId","type","source"}],"cycleLoadInterval","enableVideoMixIns"}}. */
    private static final class Config {
        List<AdUnitConfig> units;
        long cycleLoadInterval;
        boolean enableVideoMixIns;
    }

    private static final AdCrazySDK INSTANCE = new AdCrazySDK();

    private volatile Context appContext;
    private volatile AppLovinSdk appLovinSdk;
    private volatile Config config = defaultConfig();
    private final Map<Integer, NativeLayoutConfig> nativeConfigs = new ConcurrentHashMap<>();

    private AdCrazySDK() {
    }

    public static AdCrazySDK get() {
        return INSTANCE;
    }

    /** Keeps the application context and creates the AppLovin SDK handle once. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        if (appLovinSdk == null) {
            appLovinSdk = new AppLovinSdk();
        }
    }

    /** Null until {@link #init}. */
    public Context getApplicationContext() {
        return appContext;
    }

    /** Null until {@link #init}. */
    public AppLovinSdk getAppLovinSdkInstance() {
        return appLovinSdk;
    }

    /**
     * Replaces the ad-unit config with the one in {@code json}. Empty or unreadable JSON gives the
     * defaults: no units, cycle off (interval 0), no video mix-ins. Units without an id, format or
     * known network are dropped.
     */
    public void applyConfig(String json) {
        Config parsed = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                parsed = new Gson().fromJson(json, Config.class);
            } catch (JsonParseException e) {
                Logger2.debug(StringDecoder.decode("") + e);
            }
        }
        if (parsed == null) {
            parsed = defaultConfig();
        }
        List<AdUnitConfig> units = new ArrayList<>();
        if (parsed.units != null) {
            for (AdUnitConfig unit : parsed.units) {
                if (unit != null && !TextUtils.isEmpty(unit.unitId) && unit.type != null && unit.source != null) {
                    units.add(unit);
                }
            }
        }
        parsed.units = units;
        config = parsed;
    }

    private static Config defaultConfig() {
        Config c = new Config();
        c.units = new ArrayList<>();
        return c;
    }

    /** The units of one format, in config order. */
    public List<AdUnitConfig> getAdUnitConfigFor(AdTypes type) {
        List<AdUnitConfig> result = new ArrayList<>();
        for (AdUnitConfig unit : config.units) {
            if (unit.type == type) {
                result.add(unit);
            }
        }
        return result;
    }

    /** The unit ids of one format that the preload pool keeps loaded. */
    public List<String> getAdUnitConfigFor2_0_CachedPool(AdTypes type) {
        List<String> ids = new ArrayList<>();
        for (AdUnitConfig unit : getAdUnitConfigFor(type)) {
            ids.add(unit.unitId);
        }
        return ids;
    }

    /** The network of a configured unit id; null when the id is not in the config. */
    public AdSource parseAdType(String unitId) {
        for (AdUnitConfig unit : config.units) {
            if (unit.unitId.equals(unitId)) {
                return unit.source;
            }
        }
        return null;
    }

    /** Milliseconds between preload cycles; below 1000 the cycle is off. */
    public long getCycleLoadInterval() {
        return config.cycleLoadInterval;
    }

    /** Whether an interstitial may fill a video slot when it pays at least as much. */
    public boolean isEnableVideoMixIns() {
        return config.enableVideoMixIns;
    }

    /** Registers the view ids of a native-ad layout; null removes it. */
    public void registerNativeConfig(int layoutId, NativeLayoutConfig nativeConfig) {
        if (nativeConfig == null) {
            nativeConfigs.remove(layoutId);
        } else {
            nativeConfigs.put(layoutId, nativeConfig);
        }
    }

    /** The view ids of a registered layout; null when none is registered. */
    public NativeLayoutConfig getNativeConfig(int layoutId) {
        return nativeConfigs.get(layoutId);
    }

    /** Reports the revenue of one impression ({@code revenue} in USD, {@code ecpm} per 1000). */
    public void notifyAdRevenue(AdTypes type, double revenue, double ecpm, String scene, HashMap<String, String> adInfo) {
        EventLogger.logEvent(StringDecoder.decode(""), adParams(type, revenue, ecpm, scene, adInfo));
    }

    /** Reports a click on an ad, with the revenue of its impression. */
    public void notifyAdClick(AdTypes type, double revenue, double ecpm, String scene, HashMap<String, String> adInfo) {
        EventLogger.logEvent(StringDecoder.decode(""), adParams(type, revenue, ecpm, scene, adInfo));
    }

    private static HashMap<String, String> adParams(AdTypes type, double revenue, double ecpm, String scene, HashMap<String, String> adInfo) {
        HashMap<String, String> params = adInfo == null ? new HashMap<>() : new HashMap<>(adInfo);
        params.put(StringDecoder.decode(""), String.valueOf(type));
        params.put(StringDecoder.decode(""), String.valueOf(revenue));
        params.put(StringDecoder.decode(""), String.valueOf(ecpm));
        if (scene != null) {
            params.put(StringDecoder.decode(""), scene);
        }
        return params;
    }

    /** The EventIO SDK here has no event call, so the event goes to the app's event logger. */
    public void reportEvent_EventIO(String name, HashMap<String, Object> params) {
        HashMap<String, String> values = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        EventLogger.logEvent(name, values);
    }

    /** Logs to Firebase Analytics; dropped before {@link #init}. */
    public void reportEvent_Firebase(String name, Bundle params) {
        Context context = appContext;
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(name, params);
        }
    }
}
