/*
 * Holds process-wide SDK state: the application context, the app id and an initialized flag, all
 * set by init and read through getters. init loads configuration, saves the app id to preferences,
 * sets a WebView data directory suffix on API 28 and above, and finally initializes AdSettings
 * with the same context and id. isFillExpired compares a fill timestamp against the configured
 * expiry.
 */
package com.prirato.sdk.core.ads;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.prirato.sdk.core.config.AdSettings;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.prirato.sdk.core.util.ConfigManager;
import com.prirato.sdk.core.util.PackageUtil;
import com.prirato.sdk.core.util.PreferenceStore;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSdkManager {
    public static AdSdkManager instance;
    public Context context;
    public String appId;
    public boolean initialized;

    /**
     * Static guard, so the WebView suffix is attempted at most once per process, even when init
     * runs again.
     */
    public static AtomicBoolean sAtomicBoolean = new AtomicBoolean(false);

    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * time is a System.currentTimeMillis stamp of the fill; the fill counts as expired only when
     * elapsed milliseconds exceed the configured expiry, e.g. elapsed 5000 with expiry 3000 is
     * expired, while elapsed exactly equal to expiry is not.
     */
    public boolean isFillExpired(long time) {
        long expTime = AdSettings.getFillExpireTime();
        long cTime = System.currentTimeMillis();
        long diffTime = cTime - time;
        TaggedLogger.info("nath", "filled time : " + diffTime + " , expire time : " + expTime);
        return diffTime > expTime;
    }

    public void init(Context ctx, String appId) {
        if (ctx == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        // Only the application context is kept, so an Activity passed in is not retained.
        this.context = ctx.getApplicationContext();
        this.appId = appId;
        this.initialized = true;
        ConfigManager.loadConfig(this.context);
        PreferenceStore.getInstance().putString(this.context, "nath_appid_info", "appid", appId);
        // setDataDirectorySuffix exists from API 28; a secondary process uses its own process name
        // as suffix and the main process uses the package name plus _nath, giving each process a
        // separate WebView data directory. Any exception is logged, not thrown.
        if (Build.VERSION.SDK_INT >= 28) {
            if (!sAtomicBoolean.getAndSet(true)) {
                try {
                    if (!context.getPackageName().equals(PackageUtil.getProcessName(context))) {
                        WebView.setDataDirectorySuffix(PackageUtil.getProcessName(context));
                    } else {
                        WebView.setDataDirectorySuffix(context.getPackageName() + "_nath");
                    }
                } catch (Exception e) {
                    TaggedLogger.info("nath", "error : " + e);
                }
            }
        }
        AdSettings.init(context, appId);
    }

    /**
     * A null or empty app id comes back as an empty string.
     */
    public String getAppId() {
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        } else {
            return "";
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Null before init has stored a context.
     */
    public Context getContext() {
        return context != null ? context.getApplicationContext() : null;
    }
}
