/*
 * Resolves numeric and text settings from remotely cached configuration by choosing one ConfigData
 * whose entry's [start, end) range contains AssetStatsManager.firstCount. currentConfig reads the
 * primary AppSettings from RemoteConfigRepository and falls back to the cached default settings
 * through selectFallbackConfig. Both AppSettings are cached in mutable fields on this object and
 * reloaded once when a country code becomes available. pickRangeValue and
 * pickRangeValueWithFallback draw a random integer from rangeList entries, either by matching the
 * input against checkRange or by letting EntrySelector choose. Each section getter tries its
 * resolver on the current config, then on the fallback config, then returns a fixed constant, so
 * missing data yields a printed stack trace instead of a thrown exception.
 */
package com.prirato.sdk.core.config

import android.text.TextUtils
import com.prirato.sdk.core.defaults.ConfigKeys
import com.prirato.sdk.core.model.AppSettings
import com.prirato.sdk.core.model.ConfigData
import com.prirato.sdk.core.model.RangeResult
import com.prirato.sdk.core.model.SdkConfig
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.offerwall.RandomHelper
import com.prirato.sdk.core.quiz.QuizProgress
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.text.DefaultText
import com.prirato.sdk.core.util.EntrySelector

/**
 * Holds shared state for the whole process, so a value cached here by one caller is seen by every
 * later caller.
 */
object ConfigAccessor {
    /**
     * Cached primary settings. This is null until the first successful load, and currentConfig
     * replaces it with each non-null result the repository returns.
     */
    @JvmField var primaryConfig: AppSettings? = null
    @JvmField var fallbackSettings: AppSettings? = null
    /**
     * Set true the first time the primary settings are loaded while a country code is present, so
     * that gated load runs only once.
     */
    @JvmField var primaryInitialized = false
    /**
     * Does the same for fallbackSettings: the reload gated on the country code happens only once,
     * on a call after the first.
     */
    @JvmField var fallbackInitialized = false
    /**
     * Settings for the pick methods. This object assigns it only while it is null, so once it is
     * loaded it stays fixed here.
     */
    @JvmField var rangeList: SdkConfig? = null

    val currentConfig: ConfigData?
        get() {
            // While no primary settings are cached, this tries a gated load and a match before the
            // general path below.
            if (primaryConfig == null) {
                // The load waits until AssetStatsManager has a non-empty country code. Before
                // that, primaryConfig stays null and the match below returns null.
                if (!primaryInitialized && !TextUtils.isEmpty(AssetStatsManager.countryCode)) {
                    primaryInitialized = true
                    primaryConfig = RemoteConfigRepository.getInstance().getCachedConfig()
                }
                // Returns early only on a match. When nothing matches, the code falls through and
                // reads the repository again.
                findMatchingConfig(primaryConfig, AssetStatsManager.firstCount)?.let { return it }
            }

            // Keep the previous settings when the repository has none cached.
            val latest = RemoteConfigRepository.getInstance().getCachedConfig()
            if (latest != null) {
                primaryConfig = latest
            }
            // For example, firstCount 5 with entries [0,3) and [3,10) selects the second entry's
            // config. A firstCount of 10 matches neither entry, so fallbackConfig is used.
            return findMatchingConfig(primaryConfig, AssetStatsManager.firstCount)
                ?: fallbackConfig
        }

    /**
     * This is not cached. Every access runs selectFallbackConfig with the current firstCount,
     * which may load the default settings.
     */
    val fallbackConfig: ConfigData?
        get() = selectFallbackConfig(AssetStatsManager.firstCount)

    // On the first load the last entry is used when no range matches.
    fun selectFallbackConfig(value: Int): ConfigData? {
        // The first call loads the default settings with no country-code check. If no range
        // matches, it returns the last entry's config. For example, value 50 against [0,10) and
        // [10,20) yields the config of [10,20). This step throws when the defaults or their
        // entries are null or empty.
        if (fallbackSettings == null) {
            fallbackSettings = RemoteConfigRepository.getInstance().getCachedDefault()
            return findMatchingConfig(fallbackSettings, value)
                ?: fallbackSettings!!.entries!![fallbackSettings!!.entries!!.size - 1].config
        }

        // After the first call, the defaults are reloaded once, after a country code appears. From
        // then on only a range match is returned, so the result can be null.
        if (!fallbackInitialized && !TextUtils.isEmpty(AssetStatsManager.countryCode)) {
            fallbackInitialized = true
            fallbackSettings = RemoteConfigRepository.getInstance().getCachedDefault()
        }

        return findMatchingConfig(fallbackSettings, value)
    }

    // Returns the config of the first entry whose [start, end) range contains the value.
    fun findMatchingConfig(settings: AppSettings?, value: Int): ConfigData? {
        // Null settings or a null entry list yield null rather than an exception, which the
        // callers above rely on to chain fallbacks.
        if (settings == null || settings.entries == null) {
            return null
        }

        for (entry in settings.entries!!) {
            // Skips null entries, entries without a range and ranges with fewer than two bounds.
            // Any bounds after the second are ignored.
            if (entry == null || entry.range == null || entry.range!!.size < 2) {
                continue
            }
            // The start is inclusive and the end is exclusive. With [0,10), a value of 9 matches
            // and 10 does not. Entries are checked in list order, so when ranges overlap the
            // earlier entry wins.
            if (value >= entry.range!![0] && value < entry.range!![1]) {
                return entry.config
            }
        }
        return null
    }

    /**
     * Loads rangeList on demand. If the stored flag and the remote flag are both true,
     * EntrySelector picks an entry and the input is ignored. Otherwise the input picks the entry
     * whose checkRange contains it. Either way the result is a random draw from that entry's
     * range, with ConfigKeys.defaultRange as the last resort.
     */
    fun pickRangeValue(input: Double): Int {
        if (rangeList == null) {
            rangeList = RemoteConfigRepository.getInstance().getCachedSettings()
        }

        val settings = rangeList
        if (settings != null) {
            val entries = settings.entries
            // The stored flag reads as false when it has never been written, so random selection
            // stays off by default.
            val randomEnabled = MmkvStore.getBoolean(StringLookup.lookup(""), false)
            val remoteRandomEnabled = RemoteConfigRepository.getInstance().isEnabledFlag()
            Logger2.logWithDetail(StringLookup.lookup(""), StringLookup.lookup("") + randomEnabled)

            // Both flags must be true. If they are, but the entry list is empty or null, neither
            // branch returns and the default range is used.
            if (randomEnabled && remoteRandomEnabled) {
                if (entries != null && !entries.isEmpty()) {
                    val selected = EntrySelector.pickRangeEntry(entries)
                    return RandomHelper.randomInRange(selected.range!![0], selected.range!![1])
                }
            } else if (entries != null && !entries.isEmpty()) {
                for (entry in entries) {
                    // Matches a Double input against a half-open checkRange. For example, an input
                    // of 2.5 matches [2,3) but 3.0 does not. A null checkRange or range on an
                    // entry that is reached throws, and nothing here catches it.
                    if (input >= entry.checkRange!![0] && input < entry.checkRange!![1]) {
                        Logger2.logWithDetail(StringLookup.lookup(""), StringLookup.lookup("") + entry)
                        return RandomHelper.randomInRange(entry.range!![0], entry.range!![1])
                    }
                }
            }
        }

        // Reached when rangeList is null, when the entry list is empty, or when no checkRange
        // contains the input.
        return ConfigKeys.defaultRange().let { RandomHelper.randomInRange(it[0], it[1]) }
    }

    /**
     * Works like pickRangeValue, except that once QuizProgress reports its limit reached,
     * EntrySelector picks the entry regardless of both flags and of the input.
     */
    fun pickRangeValueWithFallback(input: Double): Int {
        if (rangeList == null) {
            rangeList = RemoteConfigRepository.getInstance().getCachedSettings()
        }

        val settings = rangeList
        if (settings != null) {
            // When the limit is reached and the entry list is empty, this falls through to the
            // default range instead of trying the flag checks.
            if (QuizProgress.isLimitReached()) {
                val entries = settings.entries
                if (entries != null && !entries.isEmpty()) {
                    val selected = EntrySelector.pickRangeEntry(entries)
                    return RandomHelper.randomInRange(selected.range!![0], selected.range!![1])
                }
            } else {
                val entries = settings.entries
                val randomEnabled = MmkvStore.getBoolean(StringLookup.lookup(""), false)
                val remoteRandomEnabled = RemoteConfigRepository.getInstance().isEnabledFlag()
                Logger2.logWithDetail(StringLookup.lookup(""), StringLookup.lookup("") + randomEnabled)

                if (randomEnabled && remoteRandomEnabled) {
                    if (entries != null && !entries.isEmpty()) {
                        val selected = EntrySelector.pickRangeEntry(entries)
                        return RandomHelper.randomInRange(selected.range!![0], selected.range!![1])
                    }
                } else if (entries != null && !entries.isEmpty()) {
                    for (entry in entries) {
                        if (input >= entry.checkRange!![0] && input < entry.checkRange!![1]) {
                            Logger2.logWithDetail(StringLookup.lookup(""), StringLookup.lookup("") + entry)
                            return RandomHelper.randomInRange(entry.range!![0], entry.range!![1])
                        }
                    }
                }
            }
        }

        // The same last resort as in pickRangeValue: a random value inside
        // ConfigKeys.defaultRange.
        return ConfigKeys.defaultRange().let { RandomHelper.randomInRange(it[0], it[1]) }
    }

    // Resolvers for the individual config sections.
    fun resolveSectionARange(data: ConfigData?): Int {
        // Every resolver dereferences its section and bounds with !!, so a missing piece throws.
        // The getters below turn that exception into the fallback path.
        val section = data!!.sectionA!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionBRange(data: ConfigData?): Int {
        // Draws from sectionE's range, not from a section with B in its name.
        val section = data!!.sectionE!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionCRange(data: ConfigData?): Int {
        val section = data!!.sectionC!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionDRange(data: ConfigData?): Int {
        // Returns sectionC's upper bound directly, with no random draw.
        return data!!.sectionC!!.range!![1]
    }

    fun resolveSectionERange(data: ConfigData?): Int {
        val section = data!!.sectionJ!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionFDefault(data: ConfigData?): Int {
        // Returns sectionF's stored defaultValue. A null defaultValue throws, and the caller then
        // falls back.
        return data!!.sectionF!!.defaultValue!!
    }

    fun resolveSectionGRange(data: ConfigData?): Int {
        val section = data!!.sectionF!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionHValue(data: ConfigData?): Int {
        // Multiplies the ratio by 10 and truncates toward zero. For example, ratio 0.45 gives 4.5,
        // which becomes 4.
        return (data!!.sectionA!!.ratio!! * 10.0).toInt()
    }

    fun resolveSectionIRange(data: ConfigData?): Int {
        val section = data!!.sectionG!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionJRange(data: ConfigData?): Int {
        val section = data!!.sectionH!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionKRange(data: ConfigData?): Int {
        val section = data!!.sectionB!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionLRange(data: ConfigData?): Int {
        val section = data!!.sectionI!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionMValue(data: ConfigData?): Int {
        // Returns sectionK's defaultValue, while resolveSectionNRange draws from sectionK's range.
        return data!!.sectionK!!.defaultValue!!
    }

    fun resolveSectionNRange(data: ConfigData?): Int {
        val section = data!!.sectionK!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionORange(data: ConfigData?): Int {
        val section = data!!.sectionD!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    fun resolveSectionPValue(data: ConfigData?): Int {
        // Returns sectionL's defaultValue, and resolveSectionQRange below draws from sectionL's
        // range.
        return data!!.sectionL!!.defaultValue!!
    }

    fun resolveSectionQRange(data: ConfigData?): Int {
        val section = data!!.sectionL!!
        return RandomHelper.randomInRange(section.range!![0], section.range!![1])
    }

    val sectionAMin: Int
        get() {
            // Each access computes currentConfig again and makes a new random draw, so two reads
            // can differ.
            return try {
                resolveSectionARange(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionARange(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    // Used only when both the current and the fallback config fail to resolve.
                    0
                }
            }
        }

    val sectionAString: String?
        get() {
            return try {
                // A null or empty value in the current config does not move on to the fallback
                // config. It returns the lookup result directly. Only an exception, such as a
                // missing config or section, reaches the fallback branch.
                val value = currentConfig!!.sectionA!!.value
                if (TextUtils.isEmpty(value)) StringLookup.lookup("") else value
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val fallbackValue = fallbackConfig!!.sectionA!!.value
                    if (TextUtils.isEmpty(fallbackValue)) StringLookup.lookup("") else fallbackValue
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    StringLookup.lookup("")
                }
            }
        }

    val sectionBMin: Int
        get() {
            return try {
                // Draws through resolveSectionBRange, so the value comes from sectionE.
                resolveSectionBRange(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionBRange(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    0
                }
            }
        }

    val sectionBString: String?
        get() {
            return try {
                // Reads sectionB's text, although sectionBMin above draws its number from
                // sectionE.
                val value = currentConfig!!.sectionB!!.value
                if (TextUtils.isEmpty(value)) StringLookup.lookup("") else value
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val fallbackValue = fallbackConfig!!.sectionB!!.value
                    if (TextUtils.isEmpty(fallbackValue)) StringLookup.lookup("") else fallbackValue
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    StringLookup.lookup("")
                }
            }
        }

    val sectionCUpperBound: Int
        get() {
            return try {
                // Returns the upper bound of sectionC's range, with 1000 when neither config
                // provides it.
                resolveSectionDRange(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionDRange(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    1000
                }
            }
        }

    val sectionDResult: RangeResult
        get() {
            // When the quiz limit is reached, the config is chosen by EntrySelector from the
            // cached raw entries instead of by firstCount. If currentConfig has never run,
            // primaryConfig may still be null, and the code moves on to fallbackSettings.
            return if (QuizProgress.isLimitReached()) {
                try {
                    val selected = EntrySelector.pickConfigEntry(primaryConfig!!.entries!!)
                    RangeResult(resolveSectionKRange(selected.config), 0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    try {
                        // fallbackSettings may also be null if fallbackConfig has never been read,
                        // and then the result is RangeResult(0, 0).
                        val selected = EntrySelector.pickConfigEntry(fallbackSettings!!.entries!!)
                        RangeResult(resolveSectionKRange(selected.config), 0)
                    } catch (ex2: Exception) {
                        ex2.printStackTrace()
                        RangeResult(0, 0)
                    }
                }
            } else {
                try {
                    // Below the limit, this uses the normal firstCount match. Both branches draw
                    // from sectionB's range.
                    RangeResult(resolveSectionKRange(currentConfig), 0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    try {
                        RangeResult(resolveSectionKRange(fallbackConfig), 0)
                    } catch (ex2: Exception) {
                        ex2.printStackTrace()
                        RangeResult(0, 0)
                    }
                }
            }
        }

    val sectionCResult: RangeResult
        get() {
            return try {
                // Wraps a random draw from sectionC's range. The second argument is always 0 in
                // this getter.
                RangeResult(resolveSectionCRange(currentConfig), 0)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    RangeResult(resolveSectionCRange(fallbackConfig), 0)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    RangeResult(0, 0)
                }
            }
        }

    val sectionDString: String?
        get() {
            return try {
                // Applies the same empty-value rule as the other string getters: a present but
                // empty value uses the lookup and skips the fallback config.
                val value = currentConfig!!.sectionD!!.value
                if (TextUtils.isEmpty(value)) StringLookup.lookup("") else value
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val fallbackValue = fallbackConfig!!.sectionD!!.value
                    if (TextUtils.isEmpty(fallbackValue)) StringLookup.lookup("") else fallbackValue
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    StringLookup.lookup("")
                }
            }
        }

    val sectionEString: String?
        get() {
            return try {
                // Reads sectionC's text.
                val value = currentConfig!!.sectionC!!.value
                if (TextUtils.isEmpty(value)) StringLookup.lookup("") else value
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val fallbackValue = fallbackConfig!!.sectionC!!.value
                    if (TextUtils.isEmpty(fallbackValue)) StringLookup.lookup("") else fallbackValue
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    StringLookup.lookup("")
                }
            }
        }

    val sectionEMin: Int
        get() {
            return try {
                // Draws from sectionJ's range through resolveSectionERange.
                resolveSectionERange(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionERange(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    0
                }
            }
        }

    val sectionFString: String?
        get() {
            return try {
                val value = currentConfig!!.sectionF!!.value
                if (TextUtils.isEmpty(value)) StringLookup.lookup("") else value
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val fallbackValue = fallbackConfig!!.sectionF!!.value
                    if (TextUtils.isEmpty(fallbackValue)) StringLookup.lookup("") else fallbackValue
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    StringLookup.lookup("")
                }
            }
        }

    val sectionFDefault: Int
        get() {
            return try {
                // Reads sectionF's defaultValue. When both configs fail, the result is 10.
                resolveSectionFDefault(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionFDefault(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    10
                }
            }
        }

    val sectionFLString: String?
        get() {
            return try {
                // Reads sectionL's text.
                val value = currentConfig!!.sectionL!!.value
                if (TextUtils.isEmpty(value)) StringLookup.lookup("") else value
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val fallbackValue = fallbackConfig!!.sectionL!!.value
                    if (TextUtils.isEmpty(fallbackValue)) StringLookup.lookup("") else fallbackValue
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    StringLookup.lookup("")
                }
            }
        }

    val sectionGMin: Int
        get() {
            return try {
                // Draws from sectionF's range through resolveSectionGRange.
                resolveSectionGRange(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionGRange(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    0
                }
            }
        }

    val sectionHString: String?
        get() {
            return try {
                // Reads sectionE's text.
                val value = currentConfig!!.sectionE!!.value
                if (TextUtils.isEmpty(value)) StringLookup.lookup("") else value
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val fallbackValue = fallbackConfig!!.sectionE!!.value
                    if (TextUtils.isEmpty(fallbackValue)) StringLookup.lookup("") else fallbackValue
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    StringLookup.lookup("")
                }
            }
        }

    val sectionHResult: RangeResult
        get() = RangeResult(sectionBMin, 0)

    val sectionHDefault: Int
        get() {
            return try {
                // Uses sectionA's ratio times ten. When both configs fail, the result is 4.
                resolveSectionHValue(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionHValue(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    4
                }
            }
        }

    val sectionIString: String?
        get() {
            return try {
                val value = currentConfig!!.sectionI!!.value
                // A null or empty value here uses DefaultText rather than the lookup. The lookup
                // is used only when both configs throw.
                if (TextUtils.isEmpty(value)) DefaultText.value() else value
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val fallbackValue = fallbackConfig!!.sectionI!!.value
                    if (TextUtils.isEmpty(fallbackValue)) DefaultText.value() else fallbackValue
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    StringLookup.lookup("")
                }
            }
        }

    val sectionIMin: Int
        get() {
            return try {
                // Draws from sectionG's range.
                resolveSectionIRange(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionIRange(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    0
                }
            }
        }

    val sectionJString: String?
        get() {
            return try {
                // Reads sectionJ's text.
                val value = currentConfig!!.sectionJ!!.value
                if (TextUtils.isEmpty(value)) StringLookup.lookup("") else value
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val fallbackValue = fallbackConfig!!.sectionJ!!.value
                    if (TextUtils.isEmpty(fallbackValue)) StringLookup.lookup("") else fallbackValue
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    StringLookup.lookup("")
                }
            }
        }

    val sectionJMin: Int
        get() {
            return try {
                // Draws from sectionH's range through resolveSectionJRange.
                resolveSectionJRange(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionJRange(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    0
                }
            }
        }

    val sectionKResult: RangeResult
        get() = RangeResult(sectionAMin, 0)

    val sectionLString: String?
        get() {
            return try {
                // Reads sectionK's text.
                val value = currentConfig!!.sectionK!!.value
                if (TextUtils.isEmpty(value)) StringLookup.lookup("") else value
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val fallbackValue = fallbackConfig!!.sectionK!!.value
                    if (TextUtils.isEmpty(fallbackValue)) StringLookup.lookup("") else fallbackValue
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    StringLookup.lookup("")
                }
            }
        }

    val sectionLMin: Int
        get() {
            return try {
                // Draws from sectionI's range through resolveSectionLRange.
                resolveSectionLRange(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionLRange(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    0
                }
            }
        }

    val sectionMMin: Int
        get() {
            return try {
                // Returns sectionK's fixed defaultValue, not a random draw, despite the Min
                // suffix.
                resolveSectionMValue(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionMValue(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    0
                }
            }
        }

    val sectionNMin: Int
        get() {
            return try {
                // Draws from sectionK's range through resolveSectionNRange.
                resolveSectionNRange(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionNRange(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    0
                }
            }
        }

    val sectionOResult: RangeResult
        get() {
            return try {
                // Wraps a random draw from sectionD's range. When both configs fail, the result is
                // RangeResult(0, 0).
                RangeResult(resolveSectionORange(currentConfig), 0)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    RangeResult(resolveSectionORange(fallbackConfig), 0)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    RangeResult(0, 0)
                }
            }
        }

    val sectionPDefault: Int
        get() {
            return try {
                // Returns sectionL's defaultValue, with 10 when neither config supplies it.
                resolveSectionPValue(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionPValue(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    10
                }
            }
        }

    val sectionQMin: Int
        get() {
            return try {
                // Draws from sectionL's range through resolveSectionQRange, with 0 when neither
                // config supplies it.
                resolveSectionQRange(currentConfig)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    resolveSectionQRange(fallbackConfig)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                    0
                }
            }
        }
}
