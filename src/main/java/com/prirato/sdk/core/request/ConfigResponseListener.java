/*
 * Handles the reply to a config fetch. On success it stores each non-empty endpoint URL from the
 * JSON reply in PreferenceStore and records a nested settings object. If the manager is not yet
 * initialized, it also marks it initialized and fires the init callback. On failure it refetches
 * up to three times before reporting init failure. The state shared with PriraToManager is its
 * retryCount, initialized flag and initCallback, all reached through the task.
 */
package com.prirato.sdk.core.request;

import android.text.TextUtils;

import com.prirato.base.dataflyer.DataFlyerHelper;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util.PreferenceStore;
import com.prirato.sdk.core.util2.TaggedLogger;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponseListener implements JsonRequestHelper.OnRequestListener {

  public final ConfigFetchTask task;

  public ConfigResponseListener(ConfigFetchTask task) {
    this.task = task;
  }

  @Override
  public void onFail(int errorCode) {
    TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + errorCode);

    // Retry logic
    if (task.manager.retryCount < 3) {
      task.manager.retryCount++;
      task.manager.fetchRemoteConfig(task.context);
    } else {
      // When cached config already let init succeed in fetchRemoteConfig, the flag is true and the
      // failure is only logged.
      if (!task.manager.initialized) {
        PriraToManager.setInitialized(task.manager, false);
        task.manager.initCallback.onFailed(errorCode, StringDecoder.decode(""));
      }
    }
  }

  @Override
  public void onSuccess(String response) {
    try {
      TaggedLogger.debug(StringDecoder.decode(""), StringDecoder.decode("") + response);
      JSONObject jsonObject = new JSONObject(response);

      // Parse configuration items
      String urlConfig = jsonObject.optString(StringDecoder.decode(""));
      String urlConfigBackup = jsonObject.optString(StringDecoder.decode(""));
      String urlEvent = jsonObject.optString(StringDecoder.decode(""));
      String urlAds = jsonObject.optString(StringDecoder.decode(""));
      String urlTask = jsonObject.optString(StringDecoder.decode(""));
      String urlInstall = jsonObject.optString(StringDecoder.decode(""));
      String urlRegion = jsonObject.optString(StringDecoder.decode(""));

      // Save parsed configuration items
      if (!TextUtils.isEmpty(urlConfig)) {
        PreferenceStore.getInstance().putString(task.context, StringDecoder.decode(""), StringDecoder.decode(""), urlConfig);
        // Besides being stored, the primary URL is passed to DataFlyerHelper as its server URL.
        DataFlyerHelper.getInstance().setServerUrl(urlConfig);
      }

      if (!TextUtils.isEmpty(urlConfigBackup)) {
        PreferenceStore.getInstance().putString(task.context, StringDecoder.decode(""), StringDecoder.decode(""), urlConfigBackup);
      }
      if (!TextUtils.isEmpty(urlEvent)) {
        PreferenceStore.getInstance().putString(task.context, StringDecoder.decode(""), StringDecoder.decode(""), urlEvent);
      }
      if (!TextUtils.isEmpty(urlAds)) {
        PreferenceStore.getInstance().putString(task.context, StringDecoder.decode(""), StringDecoder.decode(""), urlAds);
      }

      JSONObject utmConfigObject = jsonObject.optJSONObject(StringDecoder.decode(""));
      // Unlike the URL fields, this entry is always written: when the object is absent, an empty
      // string replaces any stored copy.
      if (utmConfigObject != null) {
        PreferenceStore.getInstance().putString(task.context, StringDecoder.decode(""), StringDecoder.decode(""), utmConfigObject.toString());
      } else {
        PreferenceStore.getInstance().putString(task.context, StringDecoder.decode(""), StringDecoder.decode(""), "");
      }

      if (!TextUtils.isEmpty(urlInstall)) {
        PreferenceStore.getInstance().putString(task.context, StringDecoder.decode(""), StringDecoder.decode(""), urlInstall);
      }
      if (!TextUtils.isEmpty(urlTask)) {
        PreferenceStore.getInstance().putString(task.context, StringDecoder.decode(""), StringDecoder.decode(""), urlTask);
      }
      if (!TextUtils.isEmpty(urlRegion)) {
        PreferenceStore.getInstance().putString(task.context, StringDecoder.decode(""), StringDecoder.decode(""), urlRegion);
      }

      // Set initialization status
      if (!task.manager.initialized) {
        PriraToManager.setInitialized(task.manager, true);
        task.manager.initCallback.onSuccess();
      }
    } catch (JSONException e) {
      e.printStackTrace();
      if (!task.manager.initialized) {
        PriraToManager.setInitialized(task.manager, false);
        task.manager.initCallback.onFailed(-1, StringDecoder.decode(""));
      }
    }
  }
}
