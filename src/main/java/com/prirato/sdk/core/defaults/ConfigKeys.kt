package com.prirato.sdk.core.defaults

import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strings.StringLookup
import com.quiz.party.aboutu.base.countryConfig.CountryConfig

/** Remote-config keys of the reward settings, and the defaults of the user's country tier. */
object ConfigKeys {
    private val tier: CountryConfig
        get() = CountryConfig.forCountry(AssetStatsManager.countryCode)

    fun defaultRange(): IntArray = tier.valueRange()

    fun getConfigKey(): String = StringLookup.lookup("")

    fun getSettingsKey(): String = StringLookup.lookup("")

    fun getDefaultKey(): String = StringLookup.lookup("")

    // The tier's default settings JSON
    fun getCachedKey(): String = tier.remoteConfigValue()
}
