package com.prirato.sdk.core.upload;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obtador.ads.NathAds;
import com.prirato.sdk.core.utils.AppInfo;
import com.prirato.sdk.core.utils.CarrierInfo;
import com.prirato.sdk.core.utils.ConfigManager;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.prirato.sdk.core.utils.DeviceIdHelper;
import com.prirato.sdk.core.utils.DeviceInfo;
import com.prirato.sdk.core.utils.RomInfo;
import com.prirato.sdk.core.utils.ScreenInfo;
import com.prirato.sdk.core.network.NetworkType;
import com.prirato.sdk.core.adid.AdvertisingIdHelper;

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
            JSONObject commonInfo = new JSONObject();
            // 当前时间
            commonInfo.put("", System.currentTimeMillis());
            // 时区偏移，单位为分钟
            commonInfo.put("", TimeZone.getDefault().getRawOffset() / (60 * 1000));
            long launchTime = ConfigManager.getInstance().getLong(context, "nath_launch", "launch_time");
            if (launchTime == 0) {
                launchTime = System.currentTimeMillis();
                ConfigManager.getInstance().putLong(context, "nath_launch", "launch_time", launchTime);
            }
            // 首次启动时间
            commonInfo.put("", launchTime);
            // uuid
            commonInfo.put("uid", DeviceIdHelper.getUid(context));
            // 设备广告主标识
            commonInfo.put("gaid", AdvertisingIdHelper.getAdvertisingId(context));
            commonInfo.put("oaid", DeviceInfo.getOaid(context));
            commonInfo.put("", DeviceInfo.getDeviceIdentifier(context));

            commonInfo.put("imei", DeviceInfo.getImei(context));
            // 系统语言
            commonInfo.put("lang", DeviceInfo.getLanguage());
            // 设备是否已root或为模拟器
            commonInfo.put("", (DeviceInfo.isRooted() || DeviceInfo.isEmulator()) ? 1 : 0);
            // 包名
            commonInfo.put("bundle", context.getPackageName());
            // 获取appId
            if (TextUtils.isEmpty(NathAds.getAppId())) {
                commonInfo.put("appid", ConfigManager.getInstance().getString(context, "nath_appid_info", "appid"));
            } else {
                commonInfo.put("appid", NathAds.getAppId());
            }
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
            if (abis.length > 0) {
                commonInfo.put("cpu", abis[0]);
            }
            // 设备dpi
            commonInfo.put("dpi", ScreenInfo.getDpi(context));
            // 操作系统类型
            commonInfo.put("", 2);
            // Android 版本
            commonInfo.put("", Build.VERSION.RELEASE);
            // android build 系统编译版本号
            commonInfo.put("build", Build.DISPLAY);
            // 应用版本
            commonInfo.put("", AppInfo.getAppVersion(context));
            // sdk 版本
            commonInfo.put("", 121);
            // 设备屏幕的分辨率的宽 px
            commonInfo.put("width", ScreenInfo.getWidth(context));
            // 设备屏幕的分辨率的高 px
            commonInfo.put("height", ScreenInfo.getHeight(context));
            // 网络类型
            commonInfo.put("contype", NetworkType.getNetworkType(context));
            // 运营商
            commonInfo.put("carrier", CarrierInfo.getCarrier(context));
            // 系统区域设置的国家
            commonInfo.put("", Locale.getDefault().getCountry());
            // 事件列表
            JSONArray eventsInfo = new JSONArray();
            eventsInfo.put(event);
            commonInfo.put("events", eventsInfo);

            uploadJSON = commonInfo.toString();
            TaggedLogger.debug("UploadInfoGeneratorV3", "the v3 json is " + uploadJSON);
        } catch (JSONException e) {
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
    public static JSONObject buildAdReport(Context context, int code, String msg, long cost, com.obtador.ads.d.b.a.a adBidRSP) {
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
                if (!TextUtils.isEmpty(adBidRSP.p)) {
                    // adid
                    json.put("adid", adBidRSP.p);
                    // medid
                    json.put("medid", adBidRSP.p);
                }
                // 创意id
                if (!TextUtils.isEmpty(adBidRSP.a)) {
                    json.put("crid", adBidRSP.a);
                }
                // seat
                if (!TextUtils.isEmpty(adBidRSP.q)) {
                    json.put("seat", adBidRSP.q);
                }
                // 模板id
                if (!TextUtils.isEmpty(adBidRSP.u)) {
                    json.putOpt("tplid", adBidRSP.u);
                }
                // 模板渲染器版本
                if (!TextUtils.isEmpty(adBidRSP.v)) {
                    json.putOpt("rdrver", adBidRSP.v);
                }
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
    public static JSONObject buildAdEventInfo(Context context, int code, String msg, com.obtador.ads.d.b.a.a adBidResponse) {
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
                if (!TextUtils.isEmpty(adBidResponse.p)) {
                    // adid
                    json.put("adid", adBidResponse.p);
                    // medid
                    json.put("medid", adBidResponse.p);
                }
                // 创意id
                if (!TextUtils.isEmpty(adBidResponse.a)) {
                    json.put("crid", adBidResponse.a);
                }
                // seat
                if (!TextUtils.isEmpty(adBidResponse.q)) {
                    json.put("seat", adBidResponse.q);
                }
                // 模板id
                if (!TextUtils.isEmpty(adBidResponse.u)) {
                    json.putOpt("tplid", adBidResponse.u);
                }
                // 模板渲染版本
                if (!TextUtils.isEmpty(adBidResponse.v)) {
                    json.putOpt("rdrver", adBidResponse.v);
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

    /**
     * 封装自定义事件数据
     */
    public static JSONObject buildCustomEventInfo(Context context, Map<String, Object> esInfo, com.obtador.ads.d.b.a.a adBidResponse) {
        JSONObject json = new JSONObject();

        try {
            for (String k : esInfo.keySet()) {
                json.put(k, esInfo.get(k));
            }
            // 调用时间
            json.put("", System.currentTimeMillis());
            if (adBidResponse != null) {
                if (!TextUtils.isEmpty(adBidResponse.p)) {
                    // adid
                    json.put("adid", adBidResponse.p);
                    // medid
                    json.put("medid", adBidResponse.p);
                }
                // 创意id
                if (!TextUtils.isEmpty(adBidResponse.a)) {
                    json.put("crid", adBidResponse.a);
                }
                // seat
                if (!TextUtils.isEmpty(adBidResponse.q)) {
                    json.put("seat", adBidResponse.q);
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
}
