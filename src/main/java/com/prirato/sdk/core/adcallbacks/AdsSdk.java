/*
 * Static facade over the AdSdkManager singleton. init checks the app id and starts the manager
 * once, and the getters read the app id, context and initialized flag back from it. The ad classes
 * read the app id here when a load starts, so init has to run first.
 */
package com.prirato.sdk.core.adcallbacks;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.sdk.core.ads.AdSdkManager;
import com.prirato.sdk.core.util2.TaggedLogger;
public class AdsSdk {

    /**
     * 获取SDK版本号
     */
    public static String getVersion() {
        return "1.0.8";
    }

    /**
     * 设置媒体ID
     */
    public static void init(Context context, String appId) {
        // A null or empty app id only logs a warning and returns, which leaves the manager
        // uninitialized.
        if (TextUtils.isEmpty(appId)) {
            TaggedLogger.warn("NathAds", "The appId is null, please recheck");
            return;
        }
        // Once the manager reports it is initialized, later init calls do nothing, even if they
        // pass a different app id.
        if (!AdSdkManager.getInstance().isInitialized()) {
            AdSdkManager.getInstance().init(context, appId);
        }
    }

    /**
     * 判断是否初始化完成
     */
    public static boolean isInitialized() {
        return AdSdkManager.getInstance().isInitialized();
    }

    /**
     * 获取App ID
     */
    public static String getAppId() {
        return AdSdkManager.getInstance().getAppId();
    }

    public static Context getContext() {
        return AdSdkManager.getInstance().getContext();
    }
}
