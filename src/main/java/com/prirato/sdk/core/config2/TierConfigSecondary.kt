/*
 * Defines a CountryConfig variant with bond and coin rates both 10000, reward id 1124, and a
 * channel name taken from ChannelConfig once initialized. Every withdrawal entry here is a
 * literal, and each second value equals its first divided by 10000. The lists and the rate methods
 * must therefore be edited together. targetCoins() adds AssetStatsManager.firstCount to a random
 * draw scaled by baseValue() and floors the sum at base*300.
 */
package com.prirato.sdk.core.config2

import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.quiz.party.aboutu.main.withdraw.CashHelper
import com.prirato.sdk.core.offerwall.ChannelConfig
import com.prirato.sdk.core.offerwall.RandomHelper
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strings.StringLookup

class TierConfigSecondary : CountryConfig(StringLookup.lookup("")) {


    /**
     * Bond entries: 100→0.01, 2000000→200, 3000000→300 and 5000000→500, each first value divided
     * by bondExchangeRate() 10000. The last three use STUB and 1 where the first uses DEFAULT and
     * 0.
     */
    override fun bondWithdrawItems(): ArrayList<CashHelper.WithdrawItem> {
        val list = ArrayList<CashHelper.WithdrawItem>()
        list.add(
            CashHelper.WithdrawItem(
                100.0,
                0.01,
                StringLookup.lookup(""),
                0,
                CashHelper.Types.DEFAULT,
                0,
                CashHelper.FrequencyTypes. LIFECYCLE,
                -1,
                1,
                0,
                2,
                CashHelper.AssetsTypes.BOND,
                null
            )
        )
        list.add(
            CashHelper.WithdrawItem(
                2000000.0,
                200.0,
                StringLookup.lookup(""),
                1,
                CashHelper.Types.STUB,
                0,
                CashHelper.FrequencyTypes. LIFECYCLE,
                -1,
                20,
                25,
                200,
                CashHelper.AssetsTypes.BOND,
                null
            )
        )
        list.add(
            CashHelper.WithdrawItem(
                3000000.0,
                300.0,
                StringLookup.lookup(""),
                1,
                CashHelper.Types.STUB,
                0,
                CashHelper.FrequencyTypes. LIFECYCLE,
                -1,
                30,
                30,
                300,
                CashHelper.AssetsTypes.BOND,
                null
            )
        )
        list.add(
            CashHelper.WithdrawItem(
                5000000.0,
                500.0,
                StringLookup.lookup(""),
                1,
                CashHelper.Types.STUB,
                0,
                CashHelper.FrequencyTypes. LIFECYCLE,
                -1,
                40,
                30,
                500,
                CashHelper.AssetsTypes.BOND,
                null
            )
        )

        return list
    }

    /**
     * Coin entries keep the same ratio to coinExchangeRate() 10000: 3000→0.3, 5000→0.5, 10000→1
     * and 100000→10. The list is rebuilt on each call.
     */
    override fun coinWithdrawItems(): ArrayList<CashHelper.WithdrawItem> {
        val list = ArrayList<CashHelper.WithdrawItem>()
        list.add(
            CashHelper.WithdrawItem(
                3000.0,
                0.3,
                StringLookup.lookup(""),
                0,
                CashHelper.Types.DEFAULT,
                0,
                CashHelper.FrequencyTypes. LIFECYCLE,
                -1,
                1,
                0,
                5,
                CashHelper.AssetsTypes.COIN,
                null
            )
        )
        list.add(
            CashHelper.WithdrawItem(
                5000.0,
                0.5,
                StringLookup.lookup(""),
                0,
                CashHelper.Types.DEFAULT,
                0,
                CashHelper.FrequencyTypes. LIFECYCLE,
                -1,
                3,
                0,
                20,
                CashHelper.AssetsTypes.COIN,
                null
            )
        )
        list.add(
            CashHelper.WithdrawItem(
                10000.0,
                1.0,
                StringLookup.lookup(""),
                0,
                CashHelper.Types.DEFAULT,
                0,
                CashHelper.FrequencyTypes. LIFECYCLE,
                -1,
                5,
                0,
                50,
                CashHelper.AssetsTypes.COIN,
                null
            )
        )
        list.add(
            CashHelper.WithdrawItem(
                100000.0,
                10.0,
                StringLookup.lookup(""),
                0,
                CashHelper.Types.DEFAULT,
                0,
                CashHelper.FrequencyTypes. LIFECYCLE,
                -1,
                5,
                0,
                200,
                CashHelper.AssetsTypes.COIN,
                null
            )
        )
        return list
    }

    /**
     * Returns a looked-up string until ChannelConfig.initialized is set, so a call made before
     * then does not read channelExtra.
     */
    override fun channelName(): String {
        return if (ChannelConfig.initialized) ChannelConfig.channelExtra else StringLookup.lookup("")
    }


    override fun currencyCode(): String {
        return StringLookup.lookup("")
    }

    override fun rewardId(): Int {
        return 1124
    }

    /**
     * Bond and coin rates are both 10000. Changing either one without its list leaves the literal
     * pairs out of ratio.
     */
    override fun bondExchangeRate(): Int {
        return 10000
    }

    override fun coinExchangeRate(): Int {
        return 10000
    }

    /**
     * Queries the RemoteConfigRepository singleton on each call with a looked-up key and a
     * looked-up fallback.
     */
    override fun remoteConfigValue(): String {
        return RemoteConfigRepository.getInstance()
            .getStringOrDefault(
                StringLookup.lookup(""),
                StringLookup.lookup("")
            )
    }


    override fun currencySymbol(): String {
        return StringLookup.lookup("")
    }

    /**
     * Returns a new two-element array on each call, with 2 first and 10 second.
     */
    override fun valueRange(): IntArray {
        return intArrayOf(
            2,
            10
        )
    }

    /**
     * The floor base*300 is larger than the draw's upper bound base*200. Example: base 2 and a
     * draw of 350 give maxOf(350, 600) = 600 with firstCount 0, and 750 with firstCount 400.
     */
    override fun targetCoins(): Int {
        val base = baseValue(StringLookup.lookup(""))
        val minCoins = base * 300
        val maxCoins = base * 200
        return maxOf(AssetStatsManager.firstCount + RandomHelper.randomInRange(base * 150,maxCoins),minCoins)
    }
}
