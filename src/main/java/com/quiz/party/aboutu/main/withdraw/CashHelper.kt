package com.quiz.party.aboutu.main.withdraw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.quiz.QuizProgress
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strings.StringLookup
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.math.BigDecimal
import java.math.RoundingMode

/** Cash-out options of the current country tier, the reward tiers taken from them, and the recorded cash prizes. */
object CashHelper {

    enum class Types { DEFAULT, AMAZON, STUB, COUNTDOWN }
    enum class AssetsTypes { BOND, COIN }
    enum class FrequencyTypes { DAY, LIFECYCLE }

    /** One cash-out option. [maxTimes] < 0 means unlimited; [endTime] null means no countdown. */
    class WithdrawItem(
        private val cost: Double,
        private val amount: Double,
        private val taskId: String,
        private val channel: Int,
        private val type: Types,
        private val usedTimes: Int,
        private val frequency: FrequencyTypes,
        private val maxTimes: Int,
        private val requiredProgress: Int,
        private val requiredVideos: Int,
        private val requiredCoins: Int,
        private val assetsType: AssetsTypes,
        private val endTime: Long?
    ) {
        fun getCost() = cost
        fun getAmount() = amount
        fun getTaskId() = taskId
        fun getChannel() = channel
        fun getType() = type
        fun getFrequency() = frequency
        fun getRequiredProgress() = requiredProgress
        fun getRequiredVideos() = requiredVideos
        fun getRequiredCoins() = requiredCoins
        fun getAssetsType() = assetsType
        fun getEndTime(): Long = endTime ?: -1L
        fun getRemainingTimes(): Int = if (maxTimes < 0) Int.MAX_VALUE else maxOf(0, maxTimes - usedTimes)
    }

    /** A reward step: its cost in points, the times left, and its rank (higher = bigger reward). */
    class Tier(val amount: Double, val remainingTimes: Int, val priority: Int) {
        fun threshold() = amount
        fun available() = remainingTimes
        fun priority() = priority
    }

    /** Cash (bond) and coupon (coin) items of a tier; the same items as ascending reward steps. */
    class CashOptions(private val cashItems: ArrayList<WithdrawItem>, private val couponItems: ArrayList<WithdrawItem>) {
        val normalOptions = toTiers(cashItems)
        val limitedOptions = toTiers(couponItems)
        fun getCashItems() = cashItems
        fun getCouponItems() = couponItems
        fun tiers() = normalOptions
        fun featuredTiers() = limitedOptions
    }

    private fun toTiers(items: List<WithdrawItem>) =
        items.sortedBy { it.getCost() }.mapIndexed { i, it -> Tier(it.getCost(), it.getRemainingTimes(), i) }

    private val options = MutableLiveData<CashOptions>()
    private val config = MutableStateFlow<CashOptions?>(null)
    val cashConfig: StateFlow<CashOptions?> = config

    fun getOptions(): LiveData<CashOptions> = options

    fun tierFlow(): StateFlow<CashOptions?> = cashConfig

    fun prepare() = refreshOptions()

    fun refreshOptions() {
        val tier = current()
        val value = CashOptions(tier.bondWithdrawItems(), tier.coinWithdrawItems())
        config.value = value
        options.postValue(value)
    }

    private fun current() = CountryConfig.forCountry(AssetStatsManager.countryCode)

    private fun balance(type: AssetsTypes) =
        if (type == AssetsTypes.BOND) AssetStatsManager.secondCount else AssetStatsManager.firstCount

    /** True when some real item of the current tier is affordable and not used up. */
    fun canWithdraw(): Boolean = current().let { it.bondWithdrawItems() + it.coinWithdrawItems() }.any {
        it.getType() != Types.STUB && it.getRemainingTimes() > 0 && balance(it.getAssetsType()) >= it.getCost()
    }

    /** Quizzes answered so far; items require a minimum. */
    fun getCurrentProgress(): Int = QuizProgress.getTotalCount()

    fun formatAmount(value: Double, digits: Int): String =
        BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).toPlainString()

    /** A cost in bond points as currency of the current tier. */
    fun formatCost(cost: Int): String? = current().let { it.currencySymbol() + it.formatAmount(cost) }

    fun formatCashAmount(amount: Any?): String =
        formatAmount((amount as? Number)?.toDouble() ?: amount?.toString()?.toDoubleOrNull() ?: 0.0, 2)

    /** Adds a won cash prize to the stored prize total [total]. */
    fun recordCash(amount: Double, total: Long) {
        MmkvStore.encodeLong(StringLookup.lookup(""), total + amount.toLong())
    }

    /** True while the stored prize total is below the cheapest real bond cash-out of the current tier. */
    fun hasEnoughCash(): Boolean {
        val cheapest = current().bondWithdrawItems().filter { it.getType() != Types.STUB }
            .minOfOrNull { it.getCost() } ?: return false
        return MmkvStore.getLong(StringLookup.lookup(""), 0L) < cheapest
    }
}
