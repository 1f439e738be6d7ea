/*
 * Reads Firebase Remote Config through RemoteConfigManager and turns the values into strings,
 * numbers, booleans or JSON-parsed models, with fallbacks when a value is empty or parsing fails.
 * init sets up FirebaseApp and then calls initialize, which requests the one-hour fetch settings
 * and starts a fetch; when that fetch completes, RefreshCallback notifies AdManager and reloads
 * quiz data. Nearly every reader goes through getStringOrDefault, which turns lookup exceptions
 * and empty strings into a default, so callers mostly get an empty string, a fallback or null
 * rather than an exception. One shared instance is reached through getInstance, and the class
 * holds no other state.
 */
package com.prirato.sdk.core.remoteconfig

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.gson.reflect.TypeToken
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.data.TypedConfig
import com.prirato.sdk.core.items.ConfigItem
import com.prirato.sdk.core.defaults.ConfigKeys
import com.prirato.sdk.core.model.AppSettings
import com.prirato.sdk.core.model.RewardConfig
import com.prirato.sdk.core.model.SdkConfig
import com.prirato.sdk.core.offerwall.JsonUtils
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.quiz.QuizRepository
import com.prirato.sdk.core.strings.StringLookup

class RemoteConfigRepository {

    companion object {
        private var instance: RemoteConfigRepository? = null

        /**
         * Creates the shared instance on the first call and returns that same object on every
         * later call.
         */
        fun getInstance(): RemoteConfigRepository {
            if (instance == null) {
                instance = RemoteConfigRepository()
            }
            return instance!!
        }
    }

    /**
     * The settings request is issued before the fetch starts. An exception thrown while starting
     * the fetch is swallowed, and the fetch result arrives later, asynchronously, in
     * RefreshCallback.
     */
    fun initialize(context: Context) {
        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + System.currentTimeMillis())
        RemoteConfigManager.applySettings()
        try {
            RemoteConfigManager.fetchConfig(RefreshCallback())
        } catch (exception: Exception) {

        }
    }

    // Helper method to safely get string value with fallback
    fun getStringOrDefault(key: String?, defaultValue: String?): String {
        // A null key fails at key!!. That exception, like any other lookup failure, is caught and
        // turned into an empty string, so the default is used.
        val valueStr = try {
            RemoteConfigManager.getConfigValue(key!!).asString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // An empty value maps to defaultValue, and a null default maps to an empty string, so the
        // result is never null. For example, an empty remote value with default "5" returns "5".
        return if (TextUtils.isEmpty(valueStr)) defaultValue ?: ""
        else valueStr
    }

    fun getCachedSettings(): SdkConfig? {
        try {
            val key = ConfigKeys.getConfigKey()
            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + key)
            val value = getInstance().getStringOrDefault(key, "")
            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + value)
            // Returns null when the stored value is empty or when parsing throws; otherwise it
            // returns whatever JsonUtils.fromJsonClass produces for SdkConfig.
            if (!TextUtils.isEmpty(value)) {
                return JsonUtils.fromJsonClass(
                    value, SdkConfig::class.java
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reads the settings from the settings key, falling back to the default key when the first
     * value is empty.
     * @return AppSettings object or null if an error occurs.
     */
    fun getCachedConfig(): AppSettings? {
        try {
            val resolvedKey = ConfigKeys.getSettingsKey()
            var jsonValue = getStringOrDefault(resolvedKey, "")
            Logger2.log(StringLookup.decode("") + resolvedKey + StringLookup.decode("") + jsonValue)

            // Only an empty first value makes the code try the default key. A non-empty but
            // malformed value is parsed as it is, and the resulting exception yields null.
            if (TextUtils.isEmpty(jsonValue)) {
                val resolvedKey2 = ConfigKeys.getDefaultKey()
                jsonValue = getInstance()
                    .getStringOrDefault(resolvedKey2, "")
                Logger2.log(StringLookup.decode("") + resolvedKey2 + StringLookup.decode("") + jsonValue)
            }
            // When both keys give empty strings, the empty string is still passed to the parser.
            return JsonUtils.fromJsonClass(
                jsonValue, AppSettings::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Parses the cached default value from [ConfigKeys] as [AppSettings].
     */
    fun getCachedDefault(): AppSettings? {
        try {
            // The string returned by getCachedKey is itself parsed as the JSON, not used as a key
            // for a lookup.
            val jsonValue = ConfigKeys.getCachedKey()
            return JsonUtils.fromJsonClass(
                jsonValue, AppSettings::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Checks whether a remote config flag has its expected value.
     */
    fun isFlagEnabled(): Boolean {
        try {
            // An empty remote value falls back to the flag's own default. The method returns true
            // only when the final string equals the expected constant, and false on any exception.
            val flag = getStringOrDefault(StringLookup.decode(""), StringLookup.decode(""))
            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + flag)
            return TextUtils.equals(flag, StringLookup.decode(""))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun getRawValue(): String? {
        try {
            // getStringOrDefault already catches lookup failures, so this normally returns a
            // string, possibly empty, and returns null only if something else throws.
            return getStringOrDefault(StringLookup.decode(""), "")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getThrottleConfig(): RewardConfig {
        return try {
            val repo = getInstance()
            val jsonString = repo.getStringOrDefault(
                StringLookup.decode(""),
                StringLookup.decode("")
            )
            // A null parse result fails at !!, so it reaches the same catch as a parse error and
            // gets the fixed fallback values below.
            JsonUtils.fromJsonClass(jsonString, RewardConfig::class.java)!!
        } catch (e: Exception) {
            RewardConfig(4, 43200000L, 6000L, 8, true, true, true)
        }
    }

    fun containsInRemote(key: String?): Boolean {
        try {
            val remoteConfigStr = getStringOrDefault(StringLookup.decode(""), "")
            Logger2.log(StringLookup.decode("") + remoteConfigStr)
            // This is a substring test on the raw string, so a key that appears inside a longer
            // name also matches, and an empty key always matches. A null key throws at key!! and
            // returns false.
            return remoteConfigStr.contains(key!!)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun containsInCache(key: String?): Boolean {
        try {
            val cacheConfigStr = getInstance().getStringOrDefault(StringLookup.decode(""), "")
            Logger2.log(StringLookup.decode("") + cacheConfigStr)
            // Works like containsInRemote but reads a different entry through the shared instance,
            // with the same substring and null-key behaviour.
            return cacheConfigStr.contains(key!!)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Checks whether a remote config flag has its expected value.
     */
    fun isEmptyFlag(): Boolean {
        return try {
            val flag = getStringOrDefault(StringLookup.decode(""), StringLookup.decode(""))
            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + flag)

            // True only when the value, or its default when the value is empty, equals the
            // expected constant; any exception gives false.
            TextUtils.equals(flag, StringLookup.decode(""))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Checks whether a remote config flag has its expected value.
     */
    fun isEnabledFlag(): Boolean {
        return try {
            val flag = getStringOrDefault(StringLookup.decode(""), StringLookup.decode(""))
            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + flag)

            // Same pattern as isEmptyFlag, applied to a different entry and comparison constant.
            TextUtils.equals(flag, StringLookup.decode(""))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getTypedValue(key: String): TypedConfig? {
        try {
            val jsonValue = getStringOrDefault(key, "")
            Logger2.log(StringLookup.decode("") + key + StringLookup.decode("") + jsonValue)
            // An empty value is still passed to the parser; null comes back only when parsing
            // throws or when the parser returns null.
            return JsonUtils.fromJsonClass(jsonValue, TypedConfig::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    fun init(application: Application) {
        try {
            // FirebaseApp is initialized first because FirebaseRemoteConfig.getInstance inside
            // initialize needs a default app. An exception from either step is dropped without
            // logging.
            FirebaseApp.initializeApp(application)
            initialize(application)
        } catch (exception: Exception) {

        }
    }

    fun getStringValue(key: String): String? {
        return try {
            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + key)
            // A fixed prefix is added to the key before the lookup, so callers pass only the
            // suffix. A missing value gives an empty string, not null.
            val value = getStringOrDefault(StringLookup.decode("") + key, "")

            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + value)
            value
        } catch (exception: Exception) {
            Logger2.logWithDetail(StringLookup.decode(""), exception.toString())
            null
        }
    }

    fun getIntValue(key: String, defValue: Int): Int {
        var value = defValue
        try {
            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + key)

            // defValue is passed as the string default, so an empty remote value parses back to
            // defValue. For example, with defValue 3, a remote "12" returns 12.
            val strValue = getStringOrDefault(StringLookup.decode("") + key, value.toString())

            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + strValue)

            // A non-numeric value makes toInt throw. The exception is logged and the last assigned
            // value, defValue, is returned; for example, a remote "x" gives 3.
            value = strValue.toInt()
        } catch (exception: Exception) {
            Logger2.logWithDetail(StringLookup.decode(""), exception.toString())
        }
        return value
    }

    fun getBooleanValue(key: String?): Boolean {
        return try {
            // toBoolean is true only for "true", ignoring case, so any other string gives false.
            // An exception instead returns true.
            getStringOrDefault(key, StringLookup.decode("")).toBoolean()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace();
            true
        }
    }

    /**
     * Finds the item with the given name, else the fallback item from the list,
     * else the item parsed from the bundled default JSON.
     */
    fun findItemByKey(name: String): ConfigItem? {
        try {
            val jsonAssetString = getStringOrDefault(StringLookup.decode(""), "")
            Logger2.log(StringLookup.decode("") + name + StringLookup.decode("") + jsonAssetString)

            // An empty name or an empty list string skips the search and goes straight to the
            // bundled default item.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(jsonAssetString)) {
                val defJson = BaseApplication.getAppContext()
                    .getString(R.string.default_config_asset_json)
                Logger2.log(StringLookup.decode("") + defJson)
                return JsonUtils.fromJsonClass(
                    defJson, ConfigItem::class.java
                )
            }

            // ItemListTypeToken keeps the ConfigItem element type for parsing. A null list skips
            // both searches and falls through to the bundled default.
            val items = JsonUtils.fromJsonType(
                jsonAssetString, ItemListTypeToken().type
            ) as List<ConfigItem>?
            // Try to find exact match by name
            if (items != null) {
                // Looks for an exact name match first, in list order, and returns the first hit
                // before checking for the fallback entry.
                for (item in items) {
                    if (TextUtils.equals(name, item.name)) {
                        return item
                    }
                }

                // If not found, try to find the fallback entry
                for (item in items) {
                    if (StringLookup.decode("") == item.name) {
                        return item
                    }
                }
            }
        } catch (exception: java.lang.Exception) {
            // A lookup or parse failure is logged, and control then falls through to the bundled
            // default below.
            Logger2.log(StringLookup.decode("") + Log.getStackTraceString(exception))
        }

        // Fallback: load default config from string
        try {
            // Reached when no item matched, the list was null, or an exception was caught. Null is
            // returned only if reading or parsing the bundled resource throws.
            val defJson = BaseApplication.getAppContext()
                .getString(R.string.default_config_asset_json)
            Logger2.log(StringLookup.decode("") + defJson)

            return JsonUtils.fromJsonClass(
                defJson, ConfigItem::class.java
            )
        } catch (exception: java.lang.Exception) {
            Logger2.log(StringLookup.decode("") + Log.getStackTraceString(exception))
            return null
        }
    }

    fun isEnabled(): Boolean {
        return try {
            // Uses an empty default, so a missing value compares as an empty string and the check
            // fails unless the constant is itself empty.
            val flag = getInstance().getStringOrDefault(StringLookup.decode(""), "")
            Logger2.log(StringLookup.decode("") + flag)
            TextUtils.equals(flag, StringLookup.decode(""))
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            false
        }
    }

    fun getAppKey(): String {
        return getStringOrDefault(StringLookup.decode(""), "")
    }

    fun getValueByKey(key: String?): String {
        // Reads any key with an empty default, so a missing value and a failed lookup both return
        // an empty string.
        return getStringOrDefault(key, "")
    }

    fun getDefaultValue(): String {
        return getStringOrDefault(StringLookup.decode(""), "")
    }

    class RefreshCallback : FetchCallback {
        /**
         * success is ignored, so this runs the same way after a failed fetch. AdManager is told
         * first, then the time is logged and the quiz data is reloaded.
         */
        override fun onFetchComplete(success: Boolean) {
            AdManager.onRemoteConfigFetched()
            val time = System.currentTimeMillis()
            Logger2.logWithDetail(
                StringLookup.decode(""),
                StringLookup.decode("") + time
            )
            QuizRepository.reloadRemoteQuiz()
        }
    }

    /**
     * Subclassing TypeToken captures List<ConfigItem> at runtime for Gson, which a plain class
     * literal cannot express.
     */
    class ItemListTypeToken : TypeToken<List<ConfigItem>>()
    
}
