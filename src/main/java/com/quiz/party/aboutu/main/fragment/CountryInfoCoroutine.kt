/*
 * Renders a UserStats snapshot into the quiz fragment. It picks a CountryConfig from the stats'
 * country code and shows or hides the bottom layout depending on TaskRepository.isEnabled. It then
 * writes the currency-prefixed formatted amount. While the amount is below the reward threshold
 * and a stored flag is unset, it marks a pending reward and pulses a guide icon. Other fragment
 * code reads the flags and guideView it sets, and every call ends with updateRewardText.
 */
package com.quiz.party.aboutu.main.fragment

import android.view.View
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.prirato.sdk.core.config.TaskRepository
import com.prirato.sdk.core.model.UserStats
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.offerwall.startPulseAnimation
import com.prirato.sdk.core.strings.StringLookup

class CountryInfoCoroutine(private val fragment: QuizFragment) {
    fun onUserStats(userStats: UserStats) {
        val config = CountryConfig.forCountry(userStats.getCountryCode())
        val isEnabled = TaskRepository.isEnabled()
        if (isEnabled) {
            fragment.binding.bottomLayout.visibility = View.VISIBLE
            fragment.binding.eighthText.text = userStats.firstCount.toString()
        } else {
            fragment.binding.bottomLayout.visibility = View.GONE
        }

        val currency = config.name
        val amountStr = config.formatAmount(userStats.secondCount)
        // The currency name is joined to the amount with no separator, so the text is config.name
        // followed directly by the output of formatAmount.
        fragment.binding.sixthText.text = "$currency$amountStr"

        val threshold = BaseApplication.getRewardConfig().threshold
        // Show the reward guide while the amount is still below the threshold
        if (TaskRepository.isEnabled() && !MmkvStore.getBoolean(StringLookup.lookup(""), false) &&
            userStats.secondCount < threshold
        ) {
            fragment.hasPendingReward = true
            fragment.rewardAdPending = true
            // An answerIndex of 0 selects sixthIcon; any other value selects seventhIcon.
            val guideTarget = if (fragment.answerIndex == 0) fragment.binding.sixthIcon else fragment.binding.seventhIcon
            fragment.guideView = guideTarget
            fragment.guideView?.visibility = View.VISIBLE
            fragment.guideView?.let { startPulseAnimation(it) }
        }
        fragment.updateRewardText()
    }
}
