package com.prirato.sdk.core.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.crypt.StringCrypt;
import com.prirato.sdk.core.model.AdUnit;
import com.prirato.sdk.core.resource.ResourceManager;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.internal.adconfig.model.Global;
import com.tornerel.ads.core.internal.utils.SpUtil;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the Global config and the ad-unit configs from the config server (Global.getServerUrl())
 * and keeps the last good answer of each in SpUtil. When a fetch fails the cached config is handed
 * back instead (null when there is none). Callbacks run on the main thread with res 1 on success,
 * else the HTTP code (-1: not sent) or 0 (unreadable answer), and the config source cf.
 */
public class AdUnitConfigLoader {
    private static final String TAG = "AdUnitConfigLoader";
    /** cf: the config came from the server. */
    public static final String FROM_NETWORK = "0";
    /** cf: the server failed and the cached config was used. */
    public static final String FROM_CACHE = "1";
    private static final String KEY_GLOBAL = "global_config";
    private static final String KEY_AD_UNIT = "adunit_config_";
    private static final String KEY_AD_UNIT_TIME = "adunit_request_time_";
    private static final AdUnitConfigLoader INSTANCE = new AdUnitConfigLoader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface GlobalCallback {
        void onGlobalResult(@Nullable Global global, int res, String msg, String cf);
    }

    public interface AdUnitConfigCallback {
        void onResult(@Nullable AdUnit adUnit, int resultCode, String message, String configFrom);
    }

    private interface Parser<T> {
        T parse(String json);
    }

    private interface Result<T> {
        void onResult(@Nullable T config, int res, String msg, String cf);
    }

    public static AdUnitConfigLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SpUtil.getDefault().init(context);
    }

    @Nullable
    public Global getCachedGlobal(Context context) {
        init(context);
        return readCache(KEY_GLOBAL, Global::parse);
    }

    public void requestGlobal(Context context, final GlobalCallback callback) {
        init(context);
        fetch(Global.empty().getServerUrl() + StringCrypt.decrypt(""), KEY_GLOBAL, Global::parse, callback::onGlobalResult);
    }

    public void requestAdUnit(Context context, String adUnitId, final AdUnitConfigCallback callback) {
        init(context);
        SpUtil.getDefault().putLong(KEY_AD_UNIT_TIME + adUnitId, System.currentTimeMillis());
        fetch(Global.empty().getServerUrl() + StringCrypt.decrypt("") + adUnitId, KEY_AD_UNIT + adUnitId,
                AdUnit::parse, callback::onResult);
    }

    /** When requestAdUnit was last called for this unit; 0 if never. */
    public long getLastRequestTime(Context context, String adUnitId) {
        init(context);
        return SpUtil.getDefault().getLong(KEY_AD_UNIT_TIME + adUnitId);
    }

    /** The unit's refresh_interval (seconds in the config) in ms; Global's default when it has none. */
    public long getRefreshInterval(Context context, String adUnitId) {
        init(context);
        long defaultInterval = Global.empty().getRefreshInterval();
        try {
            String cached = SpUtil.getDefault().getString(KEY_AD_UNIT + adUnitId);
            if (!TextUtils.isEmpty(cached)) {
                return new JSONObject(cached).optLong("refresh_interval", defaultInterval / 1000) * 1000;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return defaultInterval;
    }

    @Nullable
    private <T> T readCache(String key, Parser<T> parser) {
        String cached = SpUtil.getDefault().getString(key);
        return TextUtils.isEmpty(cached) ? null : parser.parse(cached);
    }

    private <T> void fetch(final String url, final String cacheKey, final Parser<T> parser, final Result<T> result) {
        final Map<String, String> headers = Collections.singletonMap(StringCrypt.decrypt(""), TorneRelAds.getDefault().getAppId());
        ResourceManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JsonRequestHelper.get(url, headers, new JsonRequestHelper.OnRequestListener() {
                    @Override
                    public void onSuccess(String response) {
                        T config = TextUtils.isEmpty(response) ? null : parser.parse(response);
                        if (config == null) {
                            fallBack(0, "unreadable config");
                            return;
                        }
                        SpUtil.getDefault().putString(cacheKey, response);
                        deliver(config, 1, "success", FROM_NETWORK);
                    }

                    @Override
                    public void onFail(int code) {
                        fallBack(code, "request failed: " + code);
                    }

                    private void fallBack(int res, String msg) {
                        T cached = readCache(cacheKey, parser);
                        TaggedLogger.debug(TAG, msg + (cached != null ? ", use cache" : ", no cache") + ": " + url);
                        deliver(cached, res, msg, cached != null ? FROM_CACHE : FROM_NETWORK);
                    }

                    private void deliver(final T config, final int res, final String msg, final String cf) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                result.onResult(config, res, msg, cf);
                            }
                        });
                    }
                });
            }
        });
    }
}
