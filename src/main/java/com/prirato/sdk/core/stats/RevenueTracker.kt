/*
 * Adds ad revenue into per-day sums kept as JSON in a private SharedPreferences file, and reports
 * them to Firebase Analytics only within a window after the first call. trackRevenue loads the
 * day's JSON, adds the amount and reads the window and a switch from remote config. It may then
 * stop early; otherwise it logs events and writes the JSON back, and the other methods are its
 * helpers.
 */
package com.prirato.sdk.core.stats

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class RevenueTracker {

    companion object {
        @JvmField
        val totalKey: String = StringLookup.decode("")

        @JvmField
        val dailyKey: String = StringLookup.decode("")

        @JvmField
        val firstSeenKey: String = StringLookup.decode("")

        @JvmField
        val names: MutableList<String> = ArrayList()

        private var instance: RevenueTracker? = null

        fun getInstance(): RevenueTracker {
            if (instance == null) {
                instance = RevenueTracker()
            }
            return instance!!
        }
    }

    /**
     * 跟踪收益
     * @param revenue 收益
     */
    fun trackRevenue(revenue: Double) {
        // The key follows the local date, so each day starts empty and a daily sum left below the
        // threshold stays in the old entry.
        val dayKey = getTodayDate() + StringLookup.decode("")
        val dailyJson = loadJsonObject(dayKey)

        // 累计总收益
        val total = dailyJson.optDouble(totalKey, 0.0) + revenue
        var daily = dailyJson.optDouble(dailyKey, 0.0) + revenue

        // 获取当前实际时间 和 首次记录时间
        val nowTime = System.currentTimeMillis()
        val firstTime = getPrefs().getLong(firstSeenKey, 0L)

        // 读取远程配置，默认有效期为 7 天
        var trackMillis = TimeUnit.DAYS.toMillis(7L)
        var adsMaxEcpm = StringLookup.decode("")
        val adsReportTrack = RemoteConfigRepository.getInstance().getStringOrDefault(
            StringLookup.decode(""), null
        )
        // A null, missing or malformed config throws here, keeping the 7-day window and the
        // default switch value.
        try {
            val obj = JSONObject(adsReportTrack)
            trackMillis = TimeUnit.DAYS.toMillis(obj.optInt(StringLookup.decode(""), 7).toLong())
            adsMaxEcpm = obj.optString(StringLookup.decode(""), StringLookup.decode(""))
        } catch (e: Exception) {
            // 配置缺失或无效时保留默认值
        }

        // 超过有效期不再记录
        if (firstTime == 0L) {
            getPrefs().edit().putLong(firstSeenKey, nowTime).apply()
        } else if (nowTime - firstTime >= trackMillis) {
            // Returning skips logging and saving, so nothing grows after the window; e.g. first
            // seen on day 0 with 7 days, a call on day 7 is dropped.
            return
        }

        //发送每日收益
        if (daily >= 0.01) {
            // e.g. 0.004 then 0.004 stores 0.008; another 0.003 makes 0.011, which is logged and
            // reset to 0 while total keeps 0.011.
            FirebaseAnalytics.getInstance(getContext())
                .logEvent(StringLookup.decode(""), buildParams(daily))
            daily = 0.0
        }

        //发送当天事件
        if (StringLookup.decode("") == adsMaxEcpm) {
            // Logs this call's revenue alone, not the sum.
            FirebaseAnalytics.getInstance(getContext())
                .logEvent(StringLookup.decode(""), buildParams(revenue))
        }

        // 更新并保存
        try {
            // org.json rejects NaN or infinite doubles with JSONException, which is only printed
            // here.
            dailyJson.put(dailyKey, daily)
            dailyJson.put(totalKey, total)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        saveJsonObject(dayKey, dailyJson)
    }

    /**
     * 获取今天的日期字符串
     */
    fun getTodayDate(): String {
        // Formats in the device's default time zone.
        val sdf = SimpleDateFormat(
            StringLookup.decode(""),
            Locale.UK
        )
        return sdf.format(Date())
    }

    /**
     * 从 SharedPreferences 加载指定键的 JSON
     */
    fun loadJsonObject(dayKey: String): JSONObject {
        val jsonStr = getPrefs().getString(dayKey, null)
        if (jsonStr != null) {
            try {
                return JSONObject(jsonStr)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // A missing or unparsable entry gives an empty object, so both sums restart at 0.0.
        return JSONObject()
    }

    /**
     * 保存 JSON 到 SharedPreferences
     */
    fun saveJsonObject(dayKey: String, jsonObject: JSONObject) {
        // apply() updates memory at once and writes to disk in the background.
        getPrefs().edit().putString(dayKey, jsonObject.toString()).apply()
    }

    /**
     * 获取 SharedPreferences 访问器
     */
    fun getPrefs(): SharedPreferences {
        return getContext().getSharedPreferences(StringLookup.decode(""), Context.MODE_PRIVATE)
    }

    /**
     * 构造埋点参数
     */
    fun buildParams(revenue: Double): Bundle {
        val bundle = Bundle()
        bundle.putDouble(StringLookup.decode(""), revenue)
        bundle.putString(StringLookup.decode(""), StringLookup.decode(""))
        return bundle
    }

    /**
     * 获取App的Context的便捷方法
     */
    fun getContext(): Context {
        return BaseApplication.getAppContext()
    }

}
