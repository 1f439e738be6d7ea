package com.prirato.sdk.core.reward

import android.app.Activity
import com.prirato.base.CommonCallback
import com.prirato.sdk.core.ad.AdCallback
import com.prirato.sdk.core.ad.AdPlacement
import com.prirato.sdk.core.config.ConfigAccessor
import com.prirato.sdk.core.offerwall.HandlerHolder
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strategy.StrategyManager
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.strategy.normal.bean.NormalMissionResult
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import java.util.concurrent.atomic.AtomicBoolean

/** Reward claims: the reward is asked of the strategy server, and the caller hears which of the two assets it raised. */
object RewardClaimLoader {

    open class LoadCallback {
        // both assets
        open fun onClaimSuccess() {}

        // the first asset only
        open fun onClaimFallback() {}

        // the second asset only
        open fun onRewardGranted() {}

        // nothing
        open fun onClaimDismissed() {}

        open fun onRewardError(code: Int, message: String?) = onClaimDismissed()
    }

    // A reward video, then the claim; with no video to show, or one closed before its reward, nothing is claimed.
    @JvmStatic
    fun load(activity: Activity, callback: LoadCallback) {
        val shown = AdManager.showRewarded(activity, AdPlacement.rewardVideo(), object : AdCallback() {
            private var rewarded = false

            override fun onAdReward() {
                rewarded = true
                claim(StringLookup.lookup(""), callback)
            }

            override fun onAdClosed() {
                if (!rewarded) callback.onClaimDismissed()
            }
        })
        if (!shown) {
            AdManager.loadRewarded(activity, AdPlacement.rewardVideo(), null)
            callback.onClaimDismissed()
        }
    }

    @JvmStatic
    fun requestClaim(activity: Activity, callback: LoadCallback) = claim(StringLookup.lookup(""), callback)

    @JvmStatic
    fun requestPrimaryReward(activity: Activity, callback: LoadCallback) = claim(StringLookup.lookup(""), callback)

    @JvmStatic
    fun requestFallbackReward(activity: Activity, callback: LoadCallback) = claim(StringLookup.lookup(""), callback)

    // The country's reward strategy credits the mission; the answer's asset list becomes the stored user stats.
    private fun claim(actionId: String, callback: LoadCallback) {
        val first = AssetStatsManager.firstCount
        val second = AssetStatsManager.secondCount
        val strategyType = CountryConfig.forCountry(AssetStatsManager.countryCode).rewardId()
        val credit = ConfigAccessor.pickRangeValueWithFallback(first.toDouble())
        val answered = AtomicBoolean()
        StrategyManager.getInstance().submitMission(strategyType, actionId, credit.toDouble(),
            object : CommonCallback<NormalMissionResult> {
                override fun onSuccess(result: NormalMissionResult) {
                    if (!answered.compareAndSet(false, true)) return
                    HandlerHolder.postToMain {
                        val stats = AssetStatsManager.updateStats(result.getAssetList() ?: emptyList())
                        val firstRaised = stats.getFirstCount() > first
                        val secondRaised = stats.getSecondCount() > second
                        when {
                            firstRaised && secondRaised -> callback.onClaimSuccess()
                            firstRaised -> callback.onClaimFallback()
                            secondRaised -> callback.onRewardGranted()
                            else -> callback.onClaimDismissed()
                        }
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    if (answered.compareAndSet(false, true)) HandlerHolder.postToMain { callback.onRewardError(code, msg) }
                }
            })
    }
}
