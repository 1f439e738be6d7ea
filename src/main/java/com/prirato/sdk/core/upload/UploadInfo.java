/*
 * Assembles JSON payloads for reporting: buildUploadInfo wraps one event object in a description
 * of the device and app, while buildAdReport, buildAdEventInfo and buildCustomEventInfo build the
 * event objects themselves. The three event builders share one pattern: timestamp, caller data,
 * bid fields added only when a bid is given and each value is non-empty, a 1 or 0 marking whether
 * a bid was passed, then SDK version and info. Failure to build is signalled by a null return
 * rather than an exception, so callers must check for null. The first-launch time is stored in
 * preferences on first use and reused afterwards.
 */
package com.prirato.sdk.core.upload;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.adcallbacks.AdsSdk;
import com.prirato.sdk.core.adid.AdvertisingIdHelper;
import com.prirato.sdk.core.device.AppInfo;
import com.prirato.sdk.core.device.DeviceIdCache;
import com.prirato.sdk.core.device.DeviceInfo;
import com.prirato.sdk.core.device.NetworkUtils;
import com.prirato.sdk.core.util.DeviceIdUtil;
import com.prirato.sdk.core.util.DisplayUtils;
import com.prirato.sdk.core.util.PreferenceStore;
import com.prirato.sdk.core.util.SystemInfo;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.prirato.sdk.core.utils.RomInfo;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报数据拼装工具类
 */
public final class UploadInfo {
    /**
     * 上报
     *
     * @param context context
     * @param event   event
     */
    public static String buildUploadInfo(Context context, JSONObject event) {
        String uploadJSON = null;
        try {
            // The time-zone field below uses the raw offset, which leaves out daylight saving; for
            // UTC+8 it is 28,800,000 ms / 60,000 = 480 minutes.
            JSONObject commonInfo = new JSONObject();
            // 当前时间
            commonInfo.put("", System.currentTimeMillis());
            // 时区偏移，单位为分钟
            commonInfo.put("", TimeZone.getDefault().getRawOffset() / (60 * 1000));
            long launchTime = PreferenceStore.getInstance().getLong2(context, "nath_launch", "launch_time");
            // A stored value of 0 is read as unset: the current time is then saved, so later calls
            // report that same time.
            if (launchTime == 0) {
                launchTime = System.currentTimeMillis();
                PreferenceStore.getInstance().putLong(context, "nath_launch", "launch_time", launchTime);
            }
            // 首次启动时间
            commonInfo.put("", launchTime);
            // uuid
            commonInfo.put("uid", DeviceIdUtil.getDeviceId(context));
            // 设备广告主标识
            commonInfo.put("gaid", AdvertisingIdHelper.getAdvertisingId(context));
            // Here and for the other helper results, a null value leaves the key out of the JSON,
            // because JSONObject.put removes a name whose value is null.
            commonInfo.put("oaid", DeviceIdCache.getCachedDeviceId());
            commonInfo.put("", DeviceIdCache.getDeviceIdSync(context));

            commonInfo.put("imei", SystemInfo.getPrimaryId(context));
            // 系统语言
            commonInfo.put("lang", SystemInfo.getLanguage(context));
            // 设备是否已root或为模拟器
            commonInfo.put("", (isRooted() || isEmulator()) ? 1 : 0);
            // 包名
            commonInfo.put("bundle", context.getPackageName());
            // 获取appId
            if (TextUtils.isEmpty(AdsSdk.getAppId())) {
                // Reached only when AdsSdk has no app id, null or empty; the id saved in
                // preferences then fills the field.
                commonInfo.put("appid", PreferenceStore.getInstance().getString2(context, "nath_appid_info", "appid"));
            } else {
                commonInfo.put("appid", AdsSdk.getAppId());
            }
            // The same Build.BRAND value fills both make and brand below; Build.MANUFACTURER is
            // not read.
            String brand = Build.BRAND;
            // 设备制造厂商
            commonInfo.put("make", brand);
            // 设备品牌
            commonInfo.put("brand", brand);
            // 设备型号
            commonInfo.put("model", Build.MODEL);
            commonInfo.put("", RomInfo.getRomName(context));
            // 用户设备cpu指令集架构
            String[] abis = Build.SUPPORTED_ABIS;
            // SUPPORTED_ABIS lists the preferred ABI first, so index 0 is the primary one; an
            // empty array leaves cpu out.
            if (abis.length > 0) {
                commonInfo.put("cpu", abis[0]);
            }
            // 设备dpi
            commonInfo.put("dpi", context.getResources().getDisplayMetrics().densityDpi);
            // 操作系统类型
            commonInfo.put("", 2);
            // Android 版本
            commonInfo.put("", Build.VERSION.RELEASE);
            // android build 系统编译版本号
            commonInfo.put("build", Build.DISPLAY);
            // 应用版本
            commonInfo.put("", AppInfo.getVersionName(context));
            // sdk 版本
            commonInfo.put("", 121);
            // 设备屏幕的分辨率的宽 px
            commonInfo.put("width", DisplayUtils.getScreenWidth(context));
            // 设备屏幕的分辨率的高 px
            commonInfo.put("height", DisplayUtils.getScreenHeight(context));
            // 网络类型
            commonInfo.put("contype", NetworkUtils.getNetworkTypeCode(context));
            // 运营商
            commonInfo.put("carrier", getCarrier(context));
            // 系统区域设置的国家
            commonInfo.put("", Locale.getDefault().getCountry());
            // 事件列表
            JSONArray eventsInfo = new JSONArray();
            // The single event is wrapped as a one-element array under events.
            eventsInfo.put(event);
            commonInfo.put("events", eventsInfo);

            uploadJSON = commonInfo.toString();
            // The complete payload, device identifiers included, goes to the debug log.
            TaggedLogger.debug("UploadInfoGeneratorV3", "the v3 json is " + uploadJSON);
        } catch (JSONException e) {
            // Any JSONException yields null rather than a partly built payload.
            uploadJSON = null;
        }
        return uploadJSON;
    }

    /**
     * 封装广告加载上报json数据
     *
     * @param context  上下文
     * @param code     code码
     * @param msg      msg消息
     * @param cost     耗时
     * @param adBidRSP ad对象，可为null
     * @return JSONObject
     */
    public static JSONObject buildAdReport(Context context, int code, String msg, long cost, Bid adBidRSP) {
        JSONObject json = new JSONObject();

        try {
            // 调用时间
            json.put("", System.currentTimeMillis());
            // code
            json.put("", code);
            // msg
            if (!TextUtils.isEmpty(msg)) {
                json.put("msg", msg);
            }
            // 是否有广告对象
            if (adBidRSP != null) {
                // Both adid and medid take the tag id, and only when it is non-empty.
                if (!TextUtils.isEmpty(adBidRSP.getTagId())) {
                    // adid
                    json.put("adid", adBidRSP.getTagId());
                    // medid
                    json.put("medid", adBidRSP.getTagId());
                }
                // 创意id
                if (!TextUtils.isEmpty(adBidRSP.getCrId())) {
                    json.put("crid", adBidRSP.getCrId());
                }
                // seat
                if (!TextUtils.isEmpty(adBidRSP.getSeatId())) {
                    json.put("seat", adBidRSP.getSeatId());
                }
                // 模板id
                if (!TextUtils.isEmpty(adBidRSP.getTemplateId())) {
                    // With the non-empty check above, putOpt behaves here exactly like put.
                    json.putOpt("tplid", adBidRSP.getTemplateId());
                }
                // 模板渲染器版本
                if (!TextUtils.isEmpty(adBidRSP.getRenderVersion())) {
                    json.putOpt("rdrver", adBidRSP.getRenderVersion());
                }
                // 1 marks that a bid object was passed and 0 below that it was null; a passed bid
                // may still contribute no fields if all are empty.
                json.put("", 1);
            } else {
                json.put("", 0);
            }
            // cost
            json.put("duration", cost);
            // sdk版本号
            json.put("", "1.12.1");
            json.put("", DeviceInfo.getSdkInfo(context));
        } catch (JSONException e) {
            // The caller gets null, not the partly filled object.
            json = null;
            e.printStackTrace();
        }

        return json;
    }

    /**
     * 封装广告事件上报json数据
     *
     * @param context       上下文
     * @param code          code码
     * @param msg           msg消息
     * @param adBidResponse ad对象，可为null
     * @return JSONObject
     */
    public static JSONObject buildAdEventInfo(Context context, int code, String msg, Bid adBidResponse) {
        // Builds the same fields as buildAdReport except that no duration is added.
        JSONObject json = new JSONObject();

        try {
            // 调用时间
            json.put("", System.currentTimeMillis());
            // code
            json.put("", code);
            // msg
            if (!TextUtils.isEmpty(msg)) {
                json.put("msg", msg);
            }
            // 是否有广告对象
            if (adBidResponse != null) {
                // As in buildAdReport, adid and medid both carry the tag id.
                if (!TextUtils.isEmpty(adBidResponse.getTagId())) {
                    // adid
                    json.put("adid", adBidResponse.getTagId());
                    // medid
                    json.put("medid", adBidResponse.getTagId());
                }
                // 创意id
                if (!TextUtils.isEmpty(adBidResponse.getCrId())) {
                    json.put("crid", adBidResponse.getCrId());
                }
                // seat
                if (!TextUtils.isEmpty(adBidResponse.getSeatId())) {
                    json.put("seat", adBidResponse.getSeatId());
                }
                // 模板id
                if (!TextUtils.isEmpty(adBidResponse.getTemplateId())) {
                    json.putOpt("tplid", adBidResponse.getTemplateId());
                }
                // 模板渲染版本
                if (!TextUtils.isEmpty(adBidResponse.getRenderVersion())) {
                    json.putOpt("rdrver", adBidResponse.getRenderVersion());
                }
                json.put("", 1);
            } else {
                json.put("", 0);
            }
            // sdk版本号
            json.put("", "1.12.1");
            json.put("", DeviceInfo.getSdkInfo(context));
        } catch (JSONException e) {
            // Any JSONException turns the whole result into null.
            json = null;
            e.printStackTrace();
        }

        return json;
    }

    /**
     * 封装自定义事件数据
     */
    public static JSONObject buildCustomEventInfo(Context context, Map<String, Object> esInfo, Bid adBidResponse) {
        // Caller entries go in first, so the fields added after them replace any caller value
        // stored under the same key.
        JSONObject json = new JSONObject();

        try {
            // esInfo must not be null; iterating a null map throws NullPointerException, which the
            // JSONException handler does not catch.
            for (String k : esInfo.keySet()) {
                // A value JSONObject cannot hold, such as a NaN Double, throws JSONException and
                // the method returns null.
                json.put(k, esInfo.get(k));
            }
            // 调用时间
            json.put("", System.currentTimeMillis());
            // Unlike the other two builders, template id and render version are not copied from
            // the bid.
            if (adBidResponse != null) {
                if (!TextUtils.isEmpty(adBidResponse.getTagId())) {
                    // adid
                    json.put("adid", adBidResponse.getTagId());
                    // medid
                    json.put("medid", adBidResponse.getTagId());
                }
                // 创意id
                if (!TextUtils.isEmpty(adBidResponse.getCrId())) {
                    json.put("crid", adBidResponse.getCrId());
                }
                // seat
                if (!TextUtils.isEmpty(adBidResponse.getSeatId())) {
                    json.put("seat", adBidResponse.getSeatId());
                }
                json.put("", 1);
            } else {
                json.put("", 0);
            }
            // sdk版本号
            json.put("", "1.12.1");
            json.put("", DeviceInfo.getSdkInfo(context));
        } catch (JSONException e) {
            json = null;
            e.printStackTrace();
        }

        return json;
    }

    /** The network operator's name, or "" when it cannot be read. */
    private static String getCarrier(Context context) {
        try {
            // A null manager, for example on a device without telephony, or any exception gives an
            // empty string.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager != null ? manager.getNetworkOperatorName() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** An su binary in one of the usual places. */
    private static boolean isRooted() {
        // Only these four directories are checked, and only for a file named su; its existence
        // alone counts, the file is never run.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** The build fingerprints of the stock emulators. */
    private static boolean isEmulator() {
        // The matches are case-sensitive, so for example a model containing "emulator" in lower
        // case does not meet the third test.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }
}
