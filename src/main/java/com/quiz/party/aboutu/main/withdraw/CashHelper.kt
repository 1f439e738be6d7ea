package com.quiz.party.aboutu.main.withdraw

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirato.base.CommonCallback
import com.prirato.base.PriraTo
import com.prirato.base.core.CommonHelper
import com.prirato.sdk.core.offerwall.HandlerHolder
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.quiz.QuizProgress
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strategy.StrategyManager
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.strategy.base.bean.StrategyWithdrawRecord
import com.prirato.strategy.normal.bean.GlobalWithdrawInfo
import com.prirato.strategy.normal.bean.NormalAssetStock
import com.prirato.strategy.normal.bean.NormalAssetsInfo
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicBoolean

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

    /**
     * Withdraws the item [taskId] from the reward strategy of [countryCode]'s tier. The request names the item by
     * its task id and carries the wallet [channel]; its withdraw info has no field for the [amount]. The answer's
     * asset list becomes the stored user stats; the caller hears on the main thread.
     */
    fun withdraw(countryCode: String?, activity: Activity, taskId: String, channel: Int, amount: Double,
                 callback: CommonCallback<NormalAssetStock>) {
        val info = GlobalWithdrawInfo().apply { walletChannel = channel.toString() }
        requestWithdraw(CountryConfig.forCountry(countryCode).rewardId(), activity, taskId, info, object : CommonCallback<List<NormalAssetStock>> {
            override fun onSuccess(stocks: List<NormalAssetStock>?) = callback.onSuccess(stocks?.firstOrNull())

            override fun onFailed(code: Int, msg: String?) = callback.onFailed(code, msg)
        })
    }

    /**
     * Withdraws the gift-card item [taskId] of the current tier. The answer carries no card link, so the caller
     * hears success without one and finds the link in the withdraw records.
     */
    fun withdrawAmazon(activity: Activity, taskId: String, callback: CommonCallback<String>) {
        requestWithdraw(current().rewardId(), activity, taskId, null, object : CommonCallback<List<NormalAssetStock>> {
            override fun onSuccess(stocks: List<NormalAssetStock>?) = callback.onSuccess(null)

            override fun onFailed(code: Int, msg: String?) = callback.onFailed(code, msg)
        })
    }

    private fun requestWithdraw(strategyType: Int, activity: Activity, taskId: String, info: GlobalWithdrawInfo?,
                                callback: CommonCallback<List<NormalAssetStock>>) {
        // the client may report a failure after its success: the first answer counts
        val answered = AtomicBoolean()
        StrategyManager.getInstance().requestWithdraw(strategyType, taskId, info, object : CommonCallback<List<NormalAssetStock>> {
            override fun onSuccess(stocks: List<NormalAssetStock>?) {
                if (!answered.compareAndSet(false, true)) return
                activity.runOnUiThread {
                    AssetStatsManager.updateStats(stocks ?: emptyList())
                    callback.onSuccess(stocks)
                }
            }

            override fun onFailed(code: Int, msg: String?) {
                if (answered.compareAndSet(false, true)) activity.runOnUiThread { callback.onFailed(code, msg) }
            }
        })
    }

    /** The user's withdraw records under the current tier's strategy, heard on the main thread. */
    fun getWithdrawRecords(callback: CommonCallback<List<StrategyWithdrawRecord>>) {
        val answered = AtomicBoolean()
        StrategyManager.getInstance().fetchAssetInfo(current().rewardId(), object : CommonCallback<NormalAssetsInfo> {
            override fun onSuccess(info: NormalAssetsInfo?) {
                if (!answered.compareAndSet(false, true)) return
                HandlerHolder.postToMain { callback.onSuccess(info?.getWithdrawRecords() ?: emptyList()) }
            }

            override fun onFailed(code: Int, msg: String?) {
                if (answered.compareAndSet(false, true)) HandlerHolder.postToMain { callback.onFailed(code, msg) }
            }
        })
    }

    /** The record's page on the strategy server. */
    fun getRecordUrl(record: StrategyWithdrawRecord): String =
        strategyDomain() + StringLookup.lookup("") + record.getWithdrawTaskId()

    /** Where the reward of a paid (status 100) record is redeemed; null before it is paid. */
    fun getRedeemUrl(record: StrategyWithdrawRecord): String? =
        if (record.getStatus() == 100) strategyDomain() + StringLookup.lookup("") + record.getWithdrawTaskId() else null

    private fun strategyDomain() = CommonHelper.getCustomDomain(PriraTo.getContext(), StringLookup.lookup(""))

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
