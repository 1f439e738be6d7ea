/*
 * Defines a CountryConfig variant with bond and coin rates both 1000, reward id 1149, a channel
 * name taken from ChannelConfig once that is initialized, and four wallet options. The bond and
 * coin lists are rebuilt per call. The bond entries after the first derive their second value from
 * coinAmountFor and bondExchangeRate(). The coin entries are literals whose second value is the
 * first divided by 1000. targetCoins() adds AssetStatsManager.firstCount to a random draw scaled
 * by baseValue() and floors the sum at base*3000.
 */
package com.prirato.sdk.core.config2

import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.quiz.party.aboutu.main.withdraw.CashHelper
import com.prirato.sdk.core.offerwall.ChannelConfig
import com.prirato.sdk.core.offerwall.RandomHelper
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.option.OptionItem

class TierConfigQuaternary : CountryConfig(StringLookup.lookup("")) {



    /**
     * The first entry is literal: 1000.0 over the bond rate 1000 gives 1.0. The other three feed
     * the raw amounts 2000000, 3000000 and 5000000 through coinAmountFor with that rate, then
     * divide the result by the same rate. Editing bondExchangeRate() therefore changes both
     * arguments at once.
     */
    override fun bondWithdrawItems(): ArrayList<CashHelper.WithdrawItem> {
        val list = ArrayList<CashHelper.WithdrawItem>()
        list.add(
            CashHelper.WithdrawItem(
                1000.0,
                1.0,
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
        // Both coinAmountFor calls repeat the same arguments. The raw amount 2000000 here is also
        // the first amount in walletOptions().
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
     * Five literal coin entries, each with a first value 1000 times its second to match
     * coinExchangeRate(): 3000→3, 10000→10, 50000→50, 100000→100 and 3000000→3000. The literals do
     * not read the rate, so a rate change needs these edited too.
     */
    override fun coinWithdrawItems(): ArrayList<CashHelper.WithdrawItem> {
        val list = ArrayList<CashHelper.WithdrawItem>()
        list.add(
            CashHelper.WithdrawItem(
                3000.0,
                3.0,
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
                10000.0,
                10.0,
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
                50000.0,
                50.0,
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
                100.0,
                StringLookup.lookup(""),
                0,
                CashHelper.Types.DEFAULT,
                0,
                CashHelper.FrequencyTypes. LIFECYCLE,
                -1,
                7,
                0,
                200,
                CashHelper.AssetsTypes.COIN,
                null
            )
        )
        // This fifth entry shares the last integer 200 with the 100000 entry but uses 15 where
        // that one uses 7.
        list.add(
            CashHelper.WithdrawItem(
                3000000.0,
                3000.0,
                StringLookup.lookup(""),
                0,
                CashHelper.Types.DEFAULT,
                0,
                CashHelper.FrequencyTypes. LIFECYCLE,
                -1,
                15,
                0,
                200,
                CashHelper.AssetsTypes.COIN,
                null
            )
        )
        return list
    }

    /**
     * Falls back to a looked-up string until ChannelConfig.initialized is true, so a call made
     * before then does not read channelExtra.
     */
    override fun channelName(): String {
        return if (ChannelConfig.initialized) ChannelConfig.channelExtra else StringLookup.lookup("")
    }


    override fun currencyCode(): String {
        return StringLookup.lookup("")
    }

    override fun rewardId(): Int {
        return 1149
    }

    /**
     * Bond and coin rates are equal here, 1000, so the same amount converts to the same second
     * value in both lists.
     */
    override fun bondExchangeRate(): Int {
        return 1000
    }

    override fun coinExchangeRate(): Int {
        return 1000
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
     * Builds four options in ascending amount: 2000000, 3000000, 5000000 and 8000000. The first
     * two use wallet_button_bg and the last two use wallet_button_bg3. The first three amounts
     * match the raw amounts fed to coinAmountFor in bondWithdrawItems().
     */
    override fun walletOptions(): List<OptionItem> {
        return listOf(
            createOption(
                R.drawable.wallet_button_bg,
                2000000
            ),
            createOption(
                R.drawable.wallet_button_bg,
                3000000
            ),
            createOption(
                R.drawable.wallet_button_bg3,
                5000000
            ),
            createOption(
                R.drawable.wallet_button_bg3,
                8000000
            )
        )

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
     * minCoins, base*3000, is larger than maxCoins, base*2000. A draw within the bounds base*1500
     * to base*2000 is therefore below the floor on its own, and firstCount decides whether the sum
     * wins. Example: base 1 and a draw of 1800 give maxOf(1800, 3000) = 3000 with firstCount 0,
     * and 3300 with firstCount 1500.
     */
    override fun targetCoins(): Int {
        val base = baseValue(StringLookup.lookup(""))
        val minCoins = base * 3000
        val maxCoins = base * 2000
        return maxOf(AssetStatsManager.firstCount + RandomHelper.randomInRange(base * 1500, maxCoins), minCoins)
    }
}
