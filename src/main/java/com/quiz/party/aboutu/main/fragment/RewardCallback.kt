/*
 * Ends a reward ad the same way whether it closes or fails. It clears the fragment's
 * pending-reward flag, logs an event, resets a stored integer to 0, and then calls the fragment's
 * openWithdraw.
 */
package com.quiz.party.aboutu.main.fragment

import com.prirato.sdk.core.ad.AdCallback
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.strings.StringLookup

class RewardCallback(private val fragment: QuizFragment) : AdCallback() {
    override fun onAdClosed() {
        super.onAdClosed()
        fragment.hasPendingReward = false
        Logger2.logWithDetail(StringLookup.lookup(""), StringLookup.lookup(""))
        MmkvStore.putInt(StringLookup.lookup(""), 0)
        fragment.openWithdraw()
    }

    override fun onAdFailed() {
        super.onAdFailed()
        fragment.hasPendingReward = false
        Logger2.logWithDetail(StringLookup.lookup(""), StringLookup.lookup(""))
        MmkvStore.putInt(StringLookup.lookup(""), 0)
        fragment.openWithdraw()
    }
}
