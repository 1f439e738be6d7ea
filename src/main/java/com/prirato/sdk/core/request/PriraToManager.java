/*
 * Holds the process-wide SDK state and drives startup and payload posting. init2 optionally starts
 * the event IO library and initializes configuration and DataFlyer. It then calls
 * fetchRemoteConfig, which reports early success from cached preferences and queues a
 * ConfigFetchTask; that task's listener updates initialized, retryCount and initCallback here. The
 * postWithRetry methods send a JSON string to a custom-domain endpoint and count repeated sends of
 * the same body in retryCounts, keyed by a digest of the body. The cached getters read preferences
 * lazily and keep the first non-empty value.
 */
package com.prirato.sdk.core.request;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.EventCallback;
import com.prirato.base.InitCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.dataflyer.DataFlyerHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.base.utils.ConfHelper;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util.PreferenceStore;
import com.satori.sdk.io.event.core.openapi.EventIoConfigFactory;
import com.satori.sdk.io.event.core.openapi.EventIoHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PriraToManager {

  public final String logTag = StringDecoder.decode("");
  public static PriraToManager instance;
  /**
   * Number of config refetches already made by ConfigResponseListener, which compares it against
   * 3.
   */
  public int retryCount = 0;
  public Context context;
  public String appKey;
  public String appSecret;
  public String domain;
  public String appId;
  public String platformId;
  public String channel;
  public String extendInfo;
  public boolean testMode;
  /**
   * Set here when cached config exists, or by the response listener; the listener checks it so a
   * later fetch result does not report init again.
   */
  public boolean initialized = false;
  public boolean configLoaded = false;
  public String cachedDeviceId;
  public String cachedConfigUrl;
  public String cachedSessionId;
  public String cachedUserToken;
  public String cachedRegion;
  public InitCallback initCallback;
  public EventCallback eventCallback;
  public HashMap<String, Integer> retryCountsBacking;
  /**
   * The synchronized wrapper and the backing field refer to the same HashMap; map calls should go
   * through retryCounts so that they lock on the wrapper.
   */
  public Map<String, Integer> retryCounts = Collections.synchronizedMap(retryCountsBacking = new HashMap<String, Integer>());

  public static void postWithRetry(PriraToManager manager, String str) {
    String url = CommonHelper.getCustomDomain(PriraTo.getContext(), StringDecoder.decode("")) + StringDecoder.decode("");
    if (!TextUtils.isEmpty(url)) {
      // The key is a digest of the body, so identical payloads share one counter whichever caller
      // sends them.
      String key = CommonUtils.digestHex(str);
      try {
        if (manager.retryCounts.containsKey(key)) {
          // Counter trace for one body: the first send stores 0, the next two store 1 and 2, and
          // the fourth sees 3 > 2, removes the entry and returns without posting; because of the
          // removal, a later send of the same body starts over at 0.
          int retry = manager.retryCounts.get(key) + 1;
          if (retry > 2) {
            manager.retryCounts.remove(key);
            return;
          }
          manager.retryCounts.put(key, retry);
        } else {
          manager.retryCounts.put(key, 0);
        }
        JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), str, new RetryListener(manager, str, key));
      } catch (Exception | Error e) {
        e.printStackTrace();
      }
    }
  }

  public static void postWithRetryCallback(PriraToManager manager, String str, final CommonCallback callback) {
    String url = CommonHelper.getCustomDomain(PriraTo.getContext(), StringDecoder.decode("")) + StringDecoder.decode("");
    if (!TextUtils.isEmpty(url)) {
      String key = CommonUtils.digestHex(str);
      try {
        if (manager.retryCounts.containsKey(key)) {
          int retry = manager.retryCounts.get(key) + 1;
          if (retry > 2) {
            manager.retryCounts.remove(key);
            // Counting matches postWithRetry, but here both the over-limit drop and a thrown
            // exception reach the caller as code -1; a null callback is allowed.
            if (callback != null) {
              callback.onFailed(-1, StringDecoder.decode(""));
            }
            return;
          }
          manager.retryCounts.put(key, retry);
        } else {
          manager.retryCounts.put(key, 0);
        }
        JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), str, new CacheRemoveListener(manager, str, key, callback));
      } catch (Exception | Error e) {
        e.printStackTrace();
        if (callback != null) {
          callback.onFailed(-1, StringDecoder.decode(""));
        }
      }
    }
  }

  /**
   * Static setter used by the response listener; it returns its argument so it can be used inline.
   */
  public static boolean setInitialized(PriraToManager manager, boolean isInitialized) {
    manager.initialized = isInitialized;
    return isInitialized;
  }

  public PriraToManager() {
  }

  /**
   * Assign context and initCallback before calling this, because fetchRemoteConfig reads
   * preferences through context and may call initCallback directly. Configuration and DataFlyer
   * are set up before the fetch whose reply feeds them new URLs.
   */
  public void init2() {
    try {
      // Loading the class by name checks that the event IO library is present; if it is not, the
      // exception is printed and startup goes on without it.
      Class.forName(StringDecoder.decode(""));
      EventIoHolder.createHolder(EventIoConfigFactory.toBuilder((Application) context.getApplicationContext()).build()).fire();
    } catch (Exception e) {
      e.printStackTrace();
    }
    ConfHelper.initConfiguration(context);
    DataFlyerHelper.getInstance().init(context);
    fetchRemoteConfig(context);
  }

  /**
   * Lazily creates the single instance, checking again inside the class lock so that concurrent
   * first calls construct it once.
   */
  public static PriraToManager getInstance() {
    if (instance == null) {
      synchronized (PriraToManager.class) {
        if (instance == null) {
          instance = new PriraToManager();
        }
      }
    }
    return instance;
  }

  // The key that signs Fission requests is the app key given at init
  public String getFissionKey() {
    return appKey;
  }

  public String getCachedConfigUrl() {
    // An empty value counts as unset, so a missing preference is looked up again on every call
    // until one is stored.
    if (TextUtils.isEmpty(cachedConfigUrl)) {
      cachedConfigUrl = PreferenceStore.getInstance().getString2(context, StringDecoder.decode(""), StringDecoder.decode(""));
    }
    return cachedConfigUrl;
  }

  public final void fetchRemoteConfig(Context context) {
    // Any cached config value lets init succeed before the remote fetch finishes
    if (!TextUtils.isEmpty(PreferenceStore.getInstance().getString2(context, StringDecoder.decode(""), StringDecoder.decode("")))
            || !TextUtils.isEmpty(PreferenceStore.getInstance().getString2(context, StringDecoder.decode(""), StringDecoder.decode("")))
            || !TextUtils.isEmpty(PreferenceStore.getInstance().getString2(context, StringDecoder.decode(""), StringDecoder.decode("")))
            || !TextUtils.isEmpty(PreferenceStore.getInstance().getString2(context, StringDecoder.decode(""), StringDecoder.decode("")))
            || !TextUtils.isEmpty(PreferenceStore.getInstance().getString2(context, StringDecoder.decode(""), StringDecoder.decode("")))) {
      // The flag is set without being checked first, so each call that finds cached values fires
      // onSuccess.
      initialized = true;
      initCallback.onSuccess();
    }
    // The fetch is queued whether or not cached values were found, so stored settings are
    // refreshed either way.
    ThreadManager.getInstance().addTask(new ConfigFetchTask(this, context));
  }

  /**
   * Uses the same lazy read as getCachedConfigUrl, for the device id preference.
   */
  public String getCachedDeviceId() {
    if (TextUtils.isEmpty(cachedDeviceId)) {
      cachedDeviceId = PreferenceStore.getInstance().getString2(context, StringDecoder.decode(""), StringDecoder.decode(""));
    }
    return cachedDeviceId;
  }

  public String getCachedUserToken() {
    if (TextUtils.isEmpty(cachedUserToken)) {
      cachedUserToken = PreferenceStore.getInstance().getString2(context, StringDecoder.decode(""), StringDecoder.decode(""));
    }
    return cachedUserToken;
  }
}
