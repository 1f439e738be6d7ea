/*
 * Static entry point of the SDK; every method reads or writes fields of the shared PriraToManager
 * singleton. init has to run first: it copies the builder's settings and the application context
 * into the manager, and the user id, country code and context getters read those fields back.
 * Event reports and queries are queued as tasks on ThreadManager instead of running on the
 * caller's thread. setUserId can also send a signed request through FissionUtil.
 */
package com.prirato.base;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.prirato.base.core.CommonHelper;
import com.prirato.base.http.FissionUtil;
import com.prirato.base.roxhttp.ThreadManager;
import com.prirato.sdk.core.r9.ApiUrls;
import com.prirato.sdk.core.request.CommonUtils;
import com.prirato.sdk.core.request.EventPostTask;
import com.prirato.sdk.core.request.FetchDataTask;
import com.prirato.sdk.core.request.ReportResultListener;
import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util.PreferenceStore;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;

import java.util.HashMap;
import java.util.UUID;

/**
 * @description PriraTo SDK第一站使用方法
 */
public class PriraTo {
    /**
     * 此接口为初始化接口，业务方需要首先根据生命周期调用此接口
     *
     * @param context  安卓上下文状态
     * @param builder  初始化所需的包含所有LP相关信息的数据
     * @param callback 回调函数实例化
     */
    public static void init(Context context, CommonBuilder builder, final InitCallback callback) {
        PriraToManager manager = PriraToManager.getInstance();
        // The callback is stored on the manager before any check runs, so the exception path below
        // can report through the manager.
        manager.initCallback = callback;
        String message;
        // Checks run in this order: null builder, null context, empty device id, empty app id.
        // Each failure marks the manager uninitialized and falls through to the single onFailed
        // call at the end of the method.
        if (builder == null) {
            Log.e(manager.logTag, StringDecoder.decode(""));
            manager.initialized = false;
            message = "";
        } else if (context == null) {
            Log.e(manager.logTag, StringDecoder.decode(""));
            manager.initialized = false;
            message = "";
        } else {
            // Only the application context is kept, so the singleton does not hold on to an
            // Activity passed by the caller.
            manager.context = context.getApplicationContext();
            manager.appId = builder.getAppId();
            manager.cachedDeviceId = builder.getDeviceId();
            manager.appKey = builder.getAppKey();
            manager.domain = builder.getUrl();
            manager.platformId = builder.getPlatformId();
            manager.channel = builder.getChannel();
            manager.extendInfo = builder.getExtendInfo();
            // An empty device id rejects the whole init even when every other field is set.
            // genDefaultDeviceId can produce one.
            if (TextUtils.isEmpty(manager.cachedDeviceId)) {
                Log.e(manager.logTag, StringDecoder.decode(""));
                manager.initialized = false;
                message = "";
            } else {
                if (!TextUtils.isEmpty(manager.appId)) {
                    try {
                        // When both ids are present, the method returns early and never reaches
                        // the trailing onFailed. If init2 throws an Exception or an Error, the
                        // failure is reported here exactly once.
                        manager.init2();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                        manager.initialized = false;
                        manager.initCallback.onFailed(-1, StringDecoder.decode(""));
                    }
                    // This runs whether or not init2 threw, and it uses the original context
                    // argument rather than the stored application context.
                    CommonHelper.initFraudSdk(context, manager.appId);
                    return;
                }
                Log.e(manager.logTag, StringDecoder.decode(""));
                manager.initialized = false;
                message = "";
            }
        }
        // This is the same callback object that was stored on the manager; it must be non-null on
        // every failure path.
        callback.onFailed(-1, StringDecoder.decode(message));
    }

    /**
     * 返回当前是否已经完成初始化
     *
     * @return 初始化结果
     */
    public static boolean hasInitiated() {
        return PriraToManager.getInstance().initialized;
    }

    /**
     * 此方法用于LP测试或内部的自检时使用
     *
     * @param testMode 是否开启测试模式
     */
    public static void setTestMode(boolean testMode) {
        PriraToManager.getInstance().testMode = testMode;
    }

    /**
     * 返回是否为海外环境
     */
    public static boolean isOversea() {
        // The result depends only on two decoded constants and not on any runtime state.
        return StringDecoder.decode("").equals(StringDecoder.decode(""));
    }

    /**
     * 获取初始化时设置的扩展信息
     */
    public static String getWDExtendInfo() {
        return PriraToManager.getInstance().extendInfo;
    }

    /**
     * 测试环境确认
     *
     * @return 返回当前是否开启测试模式
     */
    public static boolean getTestMode() {
        return PriraToManager.getInstance().testMode;
    }

    /**
     * 用户上报LP内部事件用于激活LP功能的回调函数注册
     *
     * @param eventCallback 回调函数实例化
     */
    public static void registerEventCallback(final EventCallback eventCallback) {
        PriraToManager.getInstance().eventCallback = eventCallback;
    }

    /**
     * 此接口用于上报用户自定义事件
     *
     * @param event 开发者填写的事件名称
     */
    public static void reportAppEvent(final String event) {
        PriraToManager manager = PriraToManager.getInstance();
        // This overload passes a null value and a null callback, so the queued task has nowhere to
        // deliver its result.
        ThreadManager.getInstance().addTask(new EventPostTask(manager, event, null, null));
    }

    /**
     * 此接口用于上报用户自定义事件
     *
     * @param event 开发者填写的事件名称
     * @param value 开发者填写的该事件对应的值
     */
    public static void reportAppEvent(final String event, final Object value) {
        PriraToManager manager = PriraToManager.getInstance();
        ThreadManager.getInstance().addTask(new EventPostTask(manager, event, value, null));
    }

    /**
     * 此接口用于上报用户自定义事件
     *
     * @param event    开发者填写的事件名称
     * @param value    开发者填写的该事件对应的值
     * @param callback 上报事件后的回调
     */
    public static void reportAppEvent(final String event, final Object value, final CommonCallback<Boolean> callback) {
        PriraToManager manager = PriraToManager.getInstance();
        ThreadManager.getInstance().addTask(new EventPostTask(manager, event, value, callback));
    }

    public static void queryEventValue(final String event, final CommonCallback<String> callback) {
        PriraToManager manager = PriraToManager.getInstance();
        // Like the report methods, this returns at once; the FetchDataTask later delivers the
        // event's value to the callback as a String.
        ThreadManager.getInstance().addTask(new FetchDataTask(manager, event, callback));
    }

    /**
     * 设置当前用户id
     *
     * @param token 用户id
     */
    public static void setUserId(String token) {
        PriraToManager manager = PriraToManager.getInstance();
        // The token is cached in memory and persisted before any network step. getUserId therefore
        // returns it even if the report below is skipped or fails.
        manager.cachedUserToken = token;
        PreferenceStore.getInstance().putString(manager.context, StringDecoder.decode(""),
                StringDecoder.decode(""), token);
        Context context = getContext();
        String prefName = StringDecoder.decode("");
        String key = StringDecoder.decode("");
        boolean reported = false;
        try {
            // A stored flag records whether the user was already reported. Any read failure,
            // including one caused by a null context, counts as not reported.
            reported = context.getApplicationContext().getSharedPreferences(prefName, 0).getBoolean(key, false);
        } catch (Exception e) {
            // 读取失败时按未上报处理
        }
        if (!reported) {
            Context requestContext = getContext();
            String url = ApiUrls.getUserReportUrl();
            String fissionKey = PriraToManager.getInstance().getFissionKey();
            // The report is sent only when the URL, the fission key and a non-empty user id are
            // all present. Otherwise nothing is sent and no error is raised, so setUserId("")
            // stores the empty token but sends nothing.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
                HashMap<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(getUserId())) {
                    params.put(StringDecoder.decode(""), getUserId());
                    params.put(StringDecoder.decode(""), OpenUDIDClient.getOpenUDID(getContext()));
                    FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(requestContext, params),
                            new ReportResultListener(manager));
                }
            }
        }
    }

    /**
     * 获取当前用户id
     */
    public static String getUserId() {
        return PriraToManager.getInstance().getCachedUserToken();
    }

    /**
     * 检测当前是否运行在虚拟机环境
     */
    public static boolean runningOnVm() {
        String property = System.getProperty(StringDecoder.decode(""));
        // A missing property becomes -1 and therefore false. Only a parsed value above zero
        // returns true.
        return (property != null ? Integer.parseInt(property) : -1) > 0;
    }

    public static String genDefaultDeviceId(Context context) {
        String systemValue = Settings.System.getString(context.getContentResolver(), StringDecoder.decode(""));
        // When the system setting is empty or absent, a fresh random UUID is used as the seed. In
        // that case each call returns a different id, so the caller must store the result.
        String seed = TextUtils.isEmpty(systemValue) ? UUID.randomUUID().toString() : systemValue;
        String packageName = context.getPackageName();
        // The seed and the package name are joined around a decoded separator and digested to hex.
        // This ties the id to both the device value and this app.
        return CommonUtils.digestHex(seed + StringDecoder.decode("") + packageName);
    }

    public static void setCountryCode(String value) {
        PriraToManager manager = PriraToManager.getInstance();
        // The value is written through PreferenceStore using the manager's context, which is only
        // set after a successful init.
        PreferenceStore.getInstance().putString(manager.context, StringDecoder.decode(""),
                StringDecoder.decode(""), value);
    }


    /**
     * 获取用户国家id
     */
    public static String getCountryCode() {
        PriraToManager manager = PriraToManager.getInstance();
        return PreferenceStore.getInstance()
                .getString2(manager.context, StringDecoder.decode(""),
                StringDecoder.decode(""));
    }


    public static Context getContext() {
        return PriraToManager.getInstance().context;
    }

    public static String getFissionHostUrl() {
        // This returns the url set by the deprecated setHostUrl, as copied at init.
        return PriraToManager.getInstance().domain;
    }

    public static String getFissionKey() {
        return PriraToManager.getInstance().getFissionKey();
    }

    public static String getAppId() {
        return PriraToManager.getInstance().appId;
    }

    public static String getDeviceId() {
        return PriraToManager.getInstance().cachedDeviceId;
    }

    public static String getPlatformId() {
        return PriraToManager.getInstance().platformId;
    }

    public static String getChannel() {
        return PriraToManager.getInstance().channel;
    }

    public static EventCallback getEventCallback() {
        return PriraToManager.getInstance().eventCallback;
    }

    public static String getVersionName() {
        // The version comes from a decoded constant, not from the package manager.
        return StringDecoder.decode("");
    }
}
