/*
 * Holds the SDK-wide settings and runs one-time startup for the ad SDK behind the IFramework
 * interface. On its first call, init prepares preferences, the device id, config, downloads, image
 * loading, a background startup task and forwarding of activity lifecycle events. In the main
 * process only, it also starts DataFlyer, event tracking, the launch and start reports, Global
 * config loading and a periodic event flush. Global config is applied first from the cache and
 * then by fetchGlobal, whose callback applies the result, schedules the next request on the main
 * looper and reports only the first outcome through reportInitError. Setters store flags that the
 * getters read back, and per-network maps override the default debug and test flags.
 */
package com.tornerel.ads.core.internal.adcore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.prirato.sdk.core.config.AdUnitConfigLoader;
import com.prirato.sdk.core.dataflyer.DataFlyer;
import com.prirato.sdk.core.dataflyer.ExtraParamsCallback;
import com.prirato.sdk.core.device.AppInfo;
import com.prirato.sdk.core.device.ConfigStore;
import com.prirato.sdk.core.device.DeviceIdGenerator;
import com.prirato.sdk.core.device.ProcessUtils;
import com.prirato.sdk.core.event.EventReporter;
import com.prirato.sdk.core.event.EventTracker;
import com.prirato.sdk.core.event.EventUploader;
import com.prirato.sdk.core.imageloader.ImageLoader;
import com.prirato.sdk.core.imageloader.ImageLoaderConfig;
import com.prirato.sdk.core.imageloader.ImageOptions;
import com.prirato.sdk.core.lifecycle.ActivityLifecycleDispatcher;
import com.prirato.sdk.core.resource.ResourceManager;
import com.prirato.sdk.core.startup.StartupTask;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.constant.DownloadNetwork;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.requestfilter.LineItemFilter;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.core.api.tracker.custom.EventCallback;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.tornerel.ads.core.internal.adconfig.model.Global;
import com.tornerel.ads.core.internal.debug.DebugActivity;
import com.tornerel.ads.core.internal.debug.DebugHelper;
import com.tornerel.ads.core.internal.framework.IFramework;
import com.tornerel.ads.core.internal.utils.SpUtil;
import com.tornerel.ads.core.libs.image.loader.options.ImageScaleType;
import com.tornerel.ads.core.libs.download.DownloadManager;
import com.tornerel.ads.dataflyer.sdkapi.Product;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * All state is held in public mutable fields; init and the synchronized methods lock the same
 * monitor, this instance.
 */
public class SdkCore implements IFramework {
    public final String tag = "TorneRelAds";
    public boolean inited;
    public Context context;
    public boolean logEnable;
    public String appId;
    public boolean gdprConsent;
    public NetworkConfigs networkConfigs;
    /**
     * A copy-on-write set ignores duplicate registrations and lets callers iterate while callbacks
     * are being added or removed.
     */
    public CopyOnWriteArraySet<EventCallback> eventCallbacks = new CopyOnWriteArraySet<>();
    public Segment segment;
    public boolean testMode;
    public String testServer;
    /**
     * 5 × 60 × 1000 = 300000 ms, so the event flush runs every five minutes.
     */
    public final int eventTimerPeriod = 5 * 60 * 1000;
    /**
     * Per-network overrides; a network with an entry here ignores networkDebugDefault.
     */
    public Map<Network, Boolean> networkDebugModes = new HashMap<>();
    public boolean networkDebugDefault;
    public Map<Network, Boolean> networkTestModes = new HashMap<>();
    public boolean networkTestDefault;
    /**
     * Created with the instance and cancelled by release; a cancelled java.util.Timer rejects any
     * further scheduling.
     */
    public Timer timer = new Timer();
    public DataFlyer dataFlyer;
    public LineItemFilter lineItemFilter;
    /**
     * Only values found in DownloadNetwork.allNetworkList() replace this default of 1.
     */
    public int downloadConfirmNetwork = 1;
    /**
     * Only one pending listener is kept, and it is never cleared, so it is called again on every
     * later applyGlobal.
     */
    public GetGlobalListener globalListener;
    public Global global;
    /**
     * Set on the first init and used as the base for the duration sent by reportInitError.
     */
    public long startTime;
    public boolean errorReported;

    public SdkCore() {

    }

    public interface GetGlobalListener {
        void onGlobal(Object global);
    }

    // Reports the outcome of the first Global request only once
    public final synchronized void reportInitError(int res, String msg, String cf) {
        // The first call wins; later results from the refresh loop in fetchGlobal reach this
        // method but are not sent.
        if (errorReported) {
            return;
        }
        errorReported = true;
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("neid", 1002);
            eventJson.put("res", res);
            eventJson.put("msg", msg);
            JSONObject props = new JSONObject();
            // Milliseconds since the first init, as a string; for example, init at 1000 and a
            // result at 3500 give "2500".
            props.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
            props.put("cf", cf);
            eventJson.put("props", props);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        EventReporter.report(eventJson);
    }

    @Override
    public boolean checkPrEnable() {
        // Returns false only when Global asks for personal recommendation and the user has turned
        // it off; it returns true before any Global is known.
        if (global != null && global.isPersonalRecommend()) {
            if (!getPersonalRecommendState()) {
                return false;
            }
        }
        return true;
    }

    public final void applyGlobal(Global global) {
        // The field is stored before the listener runs, so a getGlobal call made from inside the
        // listener is answered immediately.
        this.global = global;
        if (globalListener != null) {
            globalListener.onGlobal(global);
        }
        // Requires dataFlyer, which only startDataFlyer creates; init therefore starts DataFlyer
        // before it applies the cached Global.
        dataFlyer.setEventUrl(global.getEventUrl());
        dataFlyer.setEventInterval(global.getEventInterval());
        dataFlyer.setEventThreshold(global.getEventThreshold());
    }

    public void getGlobal(GetGlobalListener listener) {
        // While Global is unknown the listener is deferred and replaces any earlier deferred one;
        // after that it is called at once on the caller's thread.
        if (global == null) {
            globalListener = listener;
        } else {
            if (listener != null) {
                listener.onGlobal(global);
            }
        }
    }

    @Override
    public boolean getPersonalRecommendState() {
        // Defaults to true when the preference has never been written.
        boolean pr = SpUtil.getDefault().getBoolean("personal_recommend_enable", true);
        TaggedLogger.debug(tag, "getPersonalRecommendState : " + pr);
        return pr;
    }

    public final boolean isMainProcess(Context context) {
        String mainProcessName;
        try {
            // The main process name comes from the manifest application info; if the lookup fails
            // it falls back to the package name, which is the default process name.
            mainProcessName = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .processName;
        } catch (Exception | Error e) {
            e.printStackTrace();
            mainProcessName = context.getPackageName();
        }
        TaggedLogger.debug(tag, "Init: main processName: " + mainProcessName);
        String currentProcessName = ProcessUtils.getCurrentProcessName(context);
        TaggedLogger.debug(tag, "Init: current ProcessName: " + currentProcessName);
        return currentProcessName.equals(mainProcessName);
    }

    @Override
    public void init(final Context context, String appId) {
        synchronized (SdkCore.this) {
            // The application context is stored so that registerActivityCallbacks can cast it to
            // Application.
            this.context = context.getApplicationContext();
            this.appId = appId;
            // The app id and DebugHelper are updated on every call, but DataFlyer only receives
            // the app id from the first init.
            DebugHelper.getInstance().setAppId(appId);
            if (!inited) {
                startTime = System.currentTimeMillis();
                SpUtil.getDefault().init(this.context);
                DeviceIdGenerator.getDeviceId(this.context);
                ConfigStore.fetchConfig(context);

                AdUnitConfigLoader.getInstance().init(context);
                SpUtil.getDefault().putString("version", AppInfo.getVersionName(context));
                // A stored value of 0 counts as unset, so the first launch time is written once
                // and kept afterwards.
                if (SpUtil.getDefault().getLong("first_launch_time") == 0) {
                    SpUtil.getDefault().putLong("first_launch_time", System.currentTimeMillis());
                }
                DownloadManager.getInstance().init(this.context);
                initImageLoader(this.context);
                runBackgroundInit();
                registerActivityCallbacks();

                // In other processes dataFlyer stays null, so getOAID returns null and no Global
                // is fetched or applied there.
                if (!isMainProcess(this.context)) {
                    TaggedLogger.error(tag, "Don't report ad event in non-main process");
                } else {
                    startDataFlyer();
                    EventTracker.init(this.context);
                    reportLaunch();
                    reportStart();
                    // The cached Global is applied only if it has an event URL, so DataFlyer gets
                    // an endpoint before the network request returns.
                    Global global = AdUnitConfigLoader.getInstance().getCachedGlobal(this.context);
                    if (global != null && !TextUtils.isEmpty(global.getEventUrl())) {
                        applyGlobal(global);
                    }
                    // Starts the self-rescheduling Global request loop; see scheduleRetry.
                    fetchGlobal();
                    startEventTimer();
                }
            } else {
                TaggedLogger.debug(tag, "Has Do Init...");
            }
            // Logs at most the first 18 characters; for example, a 30-character id is logged as
            // its first 18 characters followed by "...".
            if (!TextUtils.isEmpty(this.appId)) {
                TaggedLogger.debug(tag, "Init with AppId: " + this.appId.substring(0, Math.min(this.appId.length(), 18)) + "...");
            } else {
                TaggedLogger.error(tag, "You can't init with Empty AppId");
            }
            // Set after the first call in any process, so later calls skip all of the setup above.
            inited = true;
        }
    }

    @Override
    public boolean isNetworkDebugMode(Network network) {
        // Setting the log level of tag TorneRel_Network_Debug to VERBOSE forces debug mode for
        // every network, above per-network and default settings.
        if (Log.isLoggable("TorneRel_Network_Debug", Log.VERBOSE)) {
            return true;
        }
        // The containsKey check avoids unboxing the null that get returns for an absent network.
        if (networkDebugModes.containsKey(network)) {
            return networkDebugModes.get(network);
        }
        return networkDebugDefault;
    }

    @Override
    public boolean isNetworkTestMode(Network network) {
        if (networkTestModes.containsKey(network)) {
            return networkTestModes.get(network);
        }
        return networkTestDefault;
    }

    public final void initImageLoader(Context context) {
        // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, at the cost of alpha.
        ImageOptions options = new ImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .scaleType(ImageScaleType.EXACTLY)
                .build();

        ImageLoaderConfig imageLoaderConfiguration = new ImageLoaderConfig.Builder(context)
                .cacheSize(50 * 1024 * 1024)  // 50 MiB
                .defaultOptions(options)
                .build();

        ImageLoader.getInstance().init(imageLoaderConfiguration);
    }

    public final void startDataFlyer() {
        TaggedLogger.debug(tag, "Start DataFlyer");
        // A new instance each time; init calls this only once, in the main process.
        dataFlyer = new DataFlyer(Product.TorneRel_Ads_Sdk);
        dataFlyer.setAppId(appId);
        dataFlyer.setLogEnable(logEnable);
        dataFlyer.setVersionCode(getVersionCode());
        dataFlyer.setUuid(SpUtil.getDefault().getString("uuid"));
        dataFlyer.setConfig(ConfigStore.getConfig(context));
        dataFlyer.setExtraConfig(ConfigStore.getExtraConfig(context));

        // Adds "ch" to outgoing parameters only when a segment with a non-empty channel exists; it
        // reads the segment through TorneRelAds.getDefault() rather than this object's field.
        dataFlyer.setExtraParamsCallback(new ExtraParamsCallback() {
            @Override
            public void fillExtraParams(JSONObject jsonObject) {
                try {
                    Segment segment = TorneRelAds.getDefault().getSegment();
                    if (segment != null) {
                        String channel = segment.getChannel();
                        if (!TextUtils.isEmpty(channel)) {
                            jsonObject.put("ch", channel);
                        }
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        });

        // Started only after every setter above has run, so its first events carry the full
        // configuration.
        dataFlyer.start(context);
    }

    @Override
    public void onBackPressed(Activity activity) {
        TaggedLogger.debug(tag, "onBackPressed");
        ActivityLifecycleDispatcher.getInstance().onBackPressed(activity);
    }

    public final synchronized void reportLaunch() {
        JSONObject launcherEvent = new JSONObject();
        try {
            // Launch event ids: eid 100 with neid 1000; reportStart sends neid 1001 and
            // reportInitError sends neid 1002.
            launcherEvent.put("eid", 100);
            launcherEvent.put("neid", 1000);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        EventReporter.report(launcherEvent);
    }

    public final void reportStart() {
        JSONObject launcherEvent = new JSONObject();
        try {
            launcherEvent.put("neid", 1001);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        EventReporter.report(launcherEvent);
    }

    @Override
    public void release() {
        TaggedLogger.debug(tag, "release");
        // Stops the five-minute flush; init will not restart it, because inited stays true.
        if (timer != null) {
            timer.cancel();
        }
        ResourceManager.getInstance().release();
        ImageLoader.getInstance().destroy();
    }

    @Override
    public void setDownloadConfirmNetwork(int downloadConfirmNetwork) {
        // An unknown value is logged and ignored, keeping the previous setting.
        if (DownloadNetwork.allNetworkList().contains(downloadConfirmNetwork)) {
            this.downloadConfirmNetwork = downloadConfirmNetwork;
            TaggedLogger.debug(tag, "setDownloadConfirmNetwork: " + DownloadNetwork.getDesc(downloadConfirmNetwork));
        } else {
            TaggedLogger.error(tag, "setDownloadConfirmNetwork: " + DownloadNetwork.getDesc(downloadConfirmNetwork) + " not in DownloadNetwork");
        }
    }

    @Override
    public void setGdprConsent(boolean gdprConsent) {
        TaggedLogger.debug(tag, "setGdprConsent: " + gdprConsent);
        this.gdprConsent = gdprConsent;
    }

    @Override
    public void setGlobalNetworkConfigs(NetworkConfigs networkConfigs) {
        TaggedLogger.debug(tag, "setGlobalNetworkConfigs");
        this.networkConfigs = networkConfigs;
    }

    @Override
    public void setLineItemFilter(LineItemFilter lineItemFilter) {
        if (lineItemFilter != null) {
            // Passing null clears the filter without the warning.
            TaggedLogger.error(tag, "Attention! setLineItemFilter() is for local test use");
        }

        this.lineItemFilter = lineItemFilter;
    }

    @Override
    public void setLogEnable(boolean logEnable) {
        TaggedLogger.debug(tag, "setLogEnable: " + logEnable);
        this.logEnable = logEnable;
    }

    @Override
    public void setNetworkDebugMode(boolean debug) {
        TaggedLogger.debug(tag, "setNetworkDebugMode: " + debug);
        networkDebugDefault = debug;
    }

    @Override
    public void setNetworkTestMode(boolean test) {
        TaggedLogger.debug(tag, "setNetworkTestMode: " + test);
        networkTestDefault = test;
    }

    @Override
    public void setPersonalRecommend(boolean isEnable) {
        TaggedLogger.debug(tag, "setPersonalRecommend : " + isEnable);
        SpUtil.getDefault().putBoolean("personal_recommend_enable", isEnable);
    }

    @Override
    public void setSegment(Segment segment) {
        // A null segment is logged as an empty string and clears the field.
        TaggedLogger.debug(tag, "setSegment: " + (segment != null ? segment : ""));
        this.segment = segment;
    }

    @Override
    public void setTestMode(boolean test) {
        TaggedLogger.debug(tag, "setTestMode: " + test);
        testMode = test;
    }

    @Override
    public void setTestServer(String url) {
        TaggedLogger.debug(tag, "setTestServer: " + url);
        testServer = url;
    }

    @Override
    public void setNetworkDebugMode(Network network, boolean debug) {
        // The network must not be null, because its name is read for the log.
        TaggedLogger.debug(tag, "setNetworkDebugMode: " + network.getNetworkName() + ", " + debug);
        networkDebugModes.put(network, debug);
    }

    @Override
    public void setNetworkTestMode(Network network, boolean test) {
        TaggedLogger.debug(tag, "setNetworkTestMode: " + network.getNetworkName() + ", " + test);
        networkTestModes.put(network, test);
    }

    @Override
    public boolean isOverseaSdk() {
        return false;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getDownloadConfirmNetwork() {
        return downloadConfirmNetwork;
    }

    @Nullable
    @Override
    public NetworkConfigs getGlobalNetworkConfigs() {
        return networkConfigs;
    }

    @Override
    public LineItemFilter getLineItemFilter() {
        return lineItemFilter;
    }

    @Override
    public String getOAID() {
        // Reads the field once into a local, so the null check and the use see the same object.
        DataFlyer flyer = dataFlyer;
        if (flyer == null) {
            return null;
        }
        return flyer.getOaidHelper().getOaid(context);
    }

    @Nullable
    @Override
    public Segment getSegment() {
        return segment;
    }

    @Override
    public String getTestServer() {
        return testServer;
    }

    @Override
    public String getUid() {
        return DeviceIdGenerator.getDeviceId(context);
    }

    @Override
    public int getVersionCode() {
        // Fixed version code, also passed to DataFlyer in startDataFlyer.
        return 272;
    }

    @Override
    public boolean isGdprConsent() {
        return gdprConsent;
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public boolean isLogEnable() {
        return logEnable;
    }

    @Override
    public boolean isTestMode() {
        return testMode;
    }

    public void startEventTimer() {
        // Fixed-rate schedule with delay 0: one flush runs at once, then every 300000 ms on the
        // Timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                EventUploader.getInstance().flush();
            }
        }, 0, eventTimerPeriod);
    }

    public CopyOnWriteArraySet<EventCallback> getEventCallbacks() {
        return eventCallbacks;
    }

    public final void runBackgroundInit() {
        // Creates a new cached pool for the single startup task; StartupTask runs off the calling
        // thread.
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                StartupTask.execute(context);
            }
        });
    }

    // Requests Global and schedules the next request, sooner after a failure
    public final void fetchGlobal() {
        AdUnitConfigLoader.getInstance().requestGlobal(context, new AdUnitConfigLoader.GlobalCallback() {
            @Override
            public void onGlobalResult(Global global, int res, String msg, String cf) {
                if (global == null) {
                    TaggedLogger.debug(tag, "request Global Failed, need rety");
                    // After a failure, the next attempt comes in 120 × 1000 = 120000 ms, two
                    // minutes.
                    scheduleRetry(120 * 1000);
                } else {
                    TaggedLogger.debug(tag, "request Global success");
                    applyGlobal(global);
                    // On success, the refresh interval from Global is used directly as the delay
                    // in milliseconds.
                    scheduleRetry(global.getRefreshInterval());
                }
                // Called after every result, but reportInitError sends only the first one.
                reportErrorFor(SdkCore.this, res, msg, cf);
            }
        });
    }

    public DataFlyer getDataFlyer() {
        return dataFlyer;
    }

    @Override
    public void registerEventCallback(EventCallback callback) {
        if (callback != null) {
            eventCallbacks.add(callback);
        }
    }

    /**
     * Forwards each lifecycle callback to ActivityLifecycleDispatcher, except
     * onActivitySaveInstanceState, which is ignored.
     */
    public final void registerActivityCallbacks() {
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityLifecycleDispatcher.getInstance().onCreate(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityLifecycleDispatcher.getInstance().onDestroy(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ActivityLifecycleDispatcher.getInstance().onPause(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityLifecycleDispatcher.getInstance().onResume(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityLifecycleDispatcher.getInstance().onStart(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityLifecycleDispatcher.getInstance().onStop(activity);
            }
        });
    }

    @Override
    public void showDebugPage() {
        DebugActivity.start(context);
    }

    @Override
    public void unRegisterEventCallback(EventCallback callback) {
        if (callback != null) {
            eventCallbacks.remove(callback);
        }
    }

    public final void scheduleRetry(final long delay) {
        // Posting to the main looper means every repeated fetchGlobal starts on the main thread,
        // whatever thread delivered the callback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TaggedLogger.debug(tag, "retry request Global after " + delay / 1000 + "s");
                // Closes the loop: fetchGlobal, then its callback, then scheduleRetry, then
                // fetchGlobal again, for as long as the process lives.
                requestGlobal(SdkCore.this);
            }
        }, delay);
    }

    /**
     * The static helpers below only forward to the instance methods of the given SdkCore, which
     * must not be null.
     */
    public static void reportErrorFor(SdkCore sdkCore, int res, String msg, String cf) {
        sdkCore.reportInitError(res, msg, cf);
    }

    public static void applyGlobalFor(SdkCore sdkCore, Global global) {
        sdkCore.applyGlobal(global);
    }

    public static Context contextOf(SdkCore sdkCore) {
        return sdkCore.context;
    }

    public static void requestGlobal(SdkCore sdkCore) {
        sdkCore.fetchGlobal();
    }

    public static void scheduleGlobalRetry(SdkCore sdkCore, long delay) {
        sdkCore.scheduleRetry(delay);
    }
}
