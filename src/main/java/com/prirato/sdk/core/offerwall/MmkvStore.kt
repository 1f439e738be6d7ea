/*
 * Wraps the default MMKV instance behind static getters and setters and creates it on first use.
 * Two encodings coexist: put methods store strings prefixed with a salt built from the current
 * formatted date, and encode methods store raw typed values. getBoolean and getInt detect which
 * encoding a key holds by first trying to read it as a string. Because the salt includes the date,
 * a salted value reads back only while DateHelper.formatDate() returns the same text as when it
 * was written, and otherwise the default comes back.
 */
package com.prirato.sdk.core.offerwall

import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.strings.StringLookup
import com.tencent.mmkv.MMKV

class MmkvStore {


    companion object {
        /**
         * This is cached after the first successful defaultMMKV call, and it stays null if both
         * attempts fail, so each later call retries.
         */
        private var mmkv: MMKV? = null

        fun getOrInitStore(): MMKV? {
            if (mmkv != null) {
                Logger2.log(StringLookup.lookup("") + mmkv)
            } else {
                try {
                    // On IllegalStateException, the catch initializes MMKV through logRootDir and
                    // tries exactly once more.
                    mmkv = MMKV.defaultMMKV()
                } catch (ex: IllegalStateException) {
                    Logger2.log(StringLookup.lookup(""))

                    // logRootDir calls MMKV.initialize, so it is needed for the retry, not only
                    // for logging.
                    logRootDir()

                    try {
                        mmkv = MMKV.defaultMMKV()
                    } catch (ex1: IllegalStateException) {
                        Logger2.log(StringLookup.lookup(""))

                        return null
                    }
                }
            }
            return mmkv
        }

        // Values written by putSalted carry a date-based prefix; a stored value
        // without the current prefix yields the default instead.
        fun getStrippedString(key: String?, defaultValue: String?): String? {
            val mmkv = getOrInitStore()
            // With a null store, saltedValue is null and the default is returned.
            val saltedValue = mmkv?.decodeString(key, defaultValue)

            val saltPrefix =
                StringLookup.lookup("") + DateHelper.formatDate() + StringLookup.lookup("")

            return if (saltedValue != null && saltedValue.startsWith(saltPrefix)) {
                val regex = Regex(saltPrefix)
                // For a value written by putSalted(key, "42"), the stored text is saltPrefix +
                // "42" and this returns "42".
                regex.replaceFirst(saltedValue, "")
            } else {
                defaultValue
            }
        }

        fun logRootDir() {
            val context = BaseApplication.getAppContext()
            // MMKV.initialize returns the root directory path it will use.
            val rootDir = MMKV.initialize(context)
            Logger2.log(StringLookup.lookup("") + rootDir)
        }

        fun putSalted(key: String?, value: String): Boolean {
            val saltPrefix =
                StringLookup.lookup("") + DateHelper.formatDate() + StringLookup.lookup("")
            val formattedValue = saltPrefix + value
            val mmkv = getOrInitStore()
            // The result is false when no store could be obtained.
            return mmkv?.encode(key, formattedValue) ?: false
        }

        // putBoolean stores a date-salted string, encodeBoolean the boolean itself.
        fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
            val mmkv = getOrInitStore()
            // A string under the key means putBoolean wrote it, so a stored salted "1" gives true,
            // and a value from another date gives the default.
            if (mmkv?.decodeString(key, null) != null) return getBooleanFromInt(key, defaultValue)
            return mmkv?.decodeBool(key, defaultValue) ?: defaultValue
        }

        fun getBooleanFromInt(paramKey: String?, defaultValue: Boolean): Boolean {
            val intValue = getIntFromString(paramKey, if (defaultValue) 1 else 0)
            // Any value other than 1, such as 0, 2 or -1, reads as false.
            return intValue == 1
        }

        // putInt stores a date-salted string, encodeInt the int itself.
        fun getInt(key: String?, defaultValue: Int): Int {
            val mmkv = getOrInitStore()
            if (mmkv?.decodeString(key, null) != null) return getIntFromString(key, defaultValue)
            return mmkv?.decodeInt(key, defaultValue) ?: defaultValue
        }

        fun getIntFromString(paramKey: String?, defaultValue: Int): Int {
            val defaultStr = defaultValue.toString()
            // A null or non-numeric stripped string falls back to the default through
            // parseIntOrDefault.
            return getStrippedString(paramKey, defaultStr).parseIntOrDefault(defaultValue)
        }

        fun getLong(key: String?, defaultValue: Long): Long {
            val mmkv = getOrInitStore()
            // There is no salted path for longs, only the raw stored value.
            return mmkv?.decodeLong(key, defaultValue) ?: defaultValue
        }

        fun getString(key: String?, defaultValue: String?): String? {
            val mmkv = getOrInitStore()
            // This returns the raw stored text, including any salt prefix written by putSalted.
            return mmkv?.decodeString(key, defaultValue) ?: defaultValue
        }

        fun encodeBoolean(key: String?, value: Boolean): Boolean {
            val mmkv = getOrInitStore()
            return mmkv?.encode(key, value) ?: false
        }

        fun putBoolean(key: String?, value: Boolean) {
            // The value is stored as a salted "1" or "0", so read it back with getBoolean, not
            // decodeBool.
            putInt(key, if (value) 1 else 0)
        }

        fun encodeInt(key: String?, value: Int): Boolean {
            val mmkv = getOrInitStore()
            return mmkv?.encode(key, value) ?: false
        }

        fun putInt(key: String?, value: Int) {
            putSalted(key, value.toString())
        }

        fun encodeLong(key: String?, value: Long): Boolean {
            val mmkv = getOrInitStore()
            return mmkv?.encode(key, value) ?: false
        }

        fun encodeString(key: String?, value: String?): Boolean {
            val mmkv = getOrInitStore()
            return mmkv?.encode(key, value) ?: false
        }
    }
}
