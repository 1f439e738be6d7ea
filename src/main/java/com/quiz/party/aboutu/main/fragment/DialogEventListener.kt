/*
 * Passes a reward dialog's onReward event on to the quiz fragment's runRewardFlow, after the base
 * listener has handled it.
 */
package com.quiz.party.aboutu.main.fragment

import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.ad.RewardDialogListener

class DialogEventListener(private val fragment: QuizFragment) : RewardDialogListener() {
    override fun onReward(dialog: BaseDialog) {
        super.onReward(dialog)
        fragment.runRewardFlow()
    }
}
