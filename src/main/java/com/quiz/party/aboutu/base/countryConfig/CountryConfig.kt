package com.quiz.party.aboutu.base.countryConfig

import com.prirato.sdk.core.config2.TierConfigPrimary
import com.prirato.sdk.core.config2.TierConfigQuaternary
import com.prirato.sdk.core.config2.TierConfigSecondary
import com.prirato.sdk.core.config2.TierConfigTertiary
import com.prirato.sdk.core.offerwall.RandomHelper
import com.prirato.sdk.core.option.OptionItem
import com.quiz.party.aboutu.main.withdraw.CashHelper
import org.json.JSONObject
import kotlin.math.round

/** Country tier: currency, exchange rates and cash-out items of the countries whose code is [name]. */
abstract class CountryConfig(val name: String) {

    abstract fun rewardId(): Int
    abstract fun currencyCode(): String
    /** Bond points per currency unit. */
    abstract fun bondExchangeRate(): Int
    /** Coin points per currency unit. */
    abstract fun coinExchangeRate(): Int
    abstract fun remoteConfigValue(): String
    /** Range of a cash reward, in hundredths of a currency unit. */
    abstract fun valueRange(): IntArray
    abstract fun targetCoins(): Int

    open fun bondWithdrawItems(): ArrayList<CashHelper.WithdrawItem> = ArrayList()
    open fun coinWithdrawItems(): ArrayList<CashHelper.WithdrawItem> = ArrayList()
    open fun channelName(): String = ""
    open fun currencySymbol(): String = ""
    open fun walletOptions(): List<OptionItem>? = null

    /** Bond points worth [value] points rounded to whole currency units at [rate]. */
    protected fun coinAmountFor(value: Int, rate: Int): Double = round(value.toDouble() / rate) * rate

    /** Int under [key] in the tier's remote config JSON; 1 when absent or unreadable. */
    protected fun baseValue(key: String): Int =
        runCatching { JSONObject(remoteConfigValue()).optInt(key, 1) }.getOrDefault(1)

    protected fun createOption(drawableRes: Int, value: Int): OptionItem =
        OptionItem(drawableRes, value.toString(), currencySymbol() + formatAmount(value), value)

    /** Bond points as currency. */
    fun formatAmount(value: Number): String = CashHelper.formatAmount(value.toDouble() / bondExchangeRate(), 2)

    /** Coin points as currency. */
    fun formatPoints(value: Number): String = CashHelper.formatAmount(value.toDouble() / coinExchangeRate(), 2)

    /** A cash (bond) balance as currency, as [formatAmount]. */
    fun formatCash(value: Number): String = formatAmount(value)

    fun formatRate(value: Number): String = formatPoints(value)

    /** A random cash reward in bond points, drawn from [valueRange]. */
    fun cashAmount(): Int = valueRange().let { RandomHelper.randomInRange(it[0], it[1]) } * bondExchangeRate() / 100

    /** Prefix shown before a cash-out amount (PromptDialog): the currency symbol. */
    fun getCallingCode(): String = currencySymbol()

    /** Payout method of a country in the input form. */
    class CountryItem(private val icon: Int, private val types: List<InputType>, private val hintTexts: List<String?>) {
        fun iconRes(): Int = icon
        fun inputTypes(): List<InputType> = types
        /** Extra hint per [InputType.ordinal]. */
        fun hints(): List<String?> = hintTexts
    }

    /** Input field of the form; [hint_id] is its hint string. */
    enum class InputType(val hint_id: Int)

    companion object {
        private val tiers by lazy {
            listOf(TierConfigPrimary(), TierConfigSecondary(), TierConfigTertiary(), TierConfigQuaternary())
        }

        /** The tier named [code]; the item-less TierConfigTertiary for any other country. */
        fun forCountry(code: String?): CountryConfig =
            tiers.firstOrNull { it.name.equals(code, true) } ?: tiers[2]
    }
}
