/*
 * Defines a CountryConfig variant that overrides its reward id 1123, currency code, remote config
 * value, value range 5 and 50, and target coins. Its bond rate 60000 and coin rate 70000 come from
 * two @JvmField fields. It builds no withdrawal lists of its own.
 */
package com.prirato.sdk.core.config2

import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.prirato.sdk.core.offerwall.RandomHelper
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strings.StringLookup

class TierConfigTertiary : CountryConfig(StringLookup.lookup("")) {

    @JvmField
    val rewardCode = 1123


    override fun rewardId(): Int {
        return rewardCode
    }



    override fun currencyCode(): String {
        return StringLookup.lookup("")
    }

    @JvmField
    val  minThreshold=60000
    @JvmField
    val  maxThreshold=70000


    override fun bondExchangeRate(): Int {
        return minThreshold
    }

    override fun coinExchangeRate(): Int {
        return maxThreshold
    }


    override fun remoteConfigValue(): String {
        return RemoteConfigRepository.getInstance()
            .getStringOrDefault(
                StringLookup.lookup(""),
                StringLookup.lookup("")
            )
    }


    override fun valueRange(): IntArray {
        return intArrayOf(
            5,
            50
        )
    }

    /**
     * The sum of firstCount and a draw with bounds base*30 and base*35 is floored at base*50. For
     * base 10, firstCount 0 and a draw of 320, the result is 500.
     */
    override fun targetCoins(): Int {
        val base = baseValue(StringLookup.lookup(""))
        val minCoins = base * 50
        val maxCoins = base * 35
        return maxOf(AssetStatsManager.firstCount + RandomHelper.randomInRange(base * 30, maxCoins), minCoins)
    }
}
