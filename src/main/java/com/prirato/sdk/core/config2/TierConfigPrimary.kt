/*
 * Defines one CountryConfig variant whose bond and coin exchange rates come from two public
 * fields, 60000 and 70000. Each withdrawal list is rebuilt on every call. The bond entries after
 * the first compute their second value from coinAmountFor and bondExchangeRate(). The coin entries
 * are literals whose second value already matches a rate of 70000. targetCoins() adds the shared
 * AssetStatsManager.firstCount to a random draw scaled by baseValue(), then floors the sum.
 */
package com.prirato.sdk.core.config2

import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.quiz.party.aboutu.main.withdraw.CashHelper
import com.prirato.sdk.core.offerwall.RandomHelper
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strings.StringLookup

class TierConfigPrimary : CountryConfig(StringLookup.lookup("")) {

    @JvmField
    val rewardCode = 1123


    override fun rewardId(): Int {
        return rewardCode
    }


    /**
     * Builds a fresh list on each call, so a caller can change the result without affecting later
     * calls. The first entry is literal: 1800.0 divided by the bond rate 60000 gives its 0.03. The
     * other three pass raw amounts to coinAmountFor with the same rate, then divide that result by
     * bondExchangeRate() to get the second argument, keeping the two values in that ratio.
     */
    override fun bondWithdrawItems(): ArrayList<CashHelper.WithdrawItem> {
        val list = ArrayList<CashHelper.WithdrawItem>()
        list.add(
            CashHelper.WithdrawItem(
                1800.0,
                0.03,
                StringLookup.lookup(""),
                0,
                CashHelper.Types.AMAZON,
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
        // coinAmountFor is called twice with identical arguments, and the second value is the
        // first divided by 60000. Entries grow with the raw amount 2000000, 3000000 and 5000000,
        // paired with the integers 20/25/200, 30/30/300 and 40/30/500.
        list.add(
            CashHelper.WithdrawItem(
                coinAmountFor(2000000, bondExchangeRate()),
                coinAmountFor(2000000, bondExchangeRate()) / bondExchangeRate(),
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
                coinAmountFor(3000000, bondExchangeRate()),
                coinAmountFor(3000000, bondExchangeRate()) / bondExchangeRate(),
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
                coinAmountFor(5000000, bondExchangeRate()),
                coinAmountFor(5000000, bondExchangeRate()) / bondExchangeRate(),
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
     * Coin entries are literals whose second argument equals the first divided by
     * coinExchangeRate() 70000: 70000→1, 210000→3, 350000→5 and 700000→10. Changing maxThreshold
     * does not update them, so both must be edited together.
     */
    override fun coinWithdrawItems(): ArrayList<CashHelper.WithdrawItem> {
        val list = ArrayList<CashHelper.WithdrawItem>()
        list.add(
            CashHelper.WithdrawItem(
                70000.0,
                1.0,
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
                210000.0,
                3.0,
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
                350000.0,
                5.0,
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
                700000.0,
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


    override fun currencyCode(): String {
        return StringLookup.lookup("")
    }

    /**
     * minThreshold backs bondExchangeRate() and maxThreshold backs coinExchangeRate(). The bond
     * divisions in bondWithdrawItems() read the bond rate on every call.
     */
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


    /**
     * Reads a string from the RemoteConfigRepository singleton, passing a looked-up key and a
     * looked-up fallback; nothing is cached here, so each call queries the repository again.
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
     * Returns a new two-element array on each call, with 5 as the first element and 50 as the
     * second.
     */
    override fun valueRange(): IntArray {
        return intArrayOf(
            5,
            50
        )
    }

    /**
     * minCoins and maxCoins are both base*35, so the draw uses the bounds base*30 and base*35, and
     * the result is never below base*35. Example: base 10, firstCount 0 and a draw of 320 give
     * maxOf(320, 350) = 350; with firstCount 100 the same draw gives 420.
     */
    override fun targetCoins(): Int {
        val base = baseValue(StringLookup.lookup(""))
        val minCoins = base * 35
        val maxCoins = base * 35
        return maxOf(AssetStatsManager.firstCount + RandomHelper.randomInRange(base * 30, maxCoins), minCoins)
    }
}
