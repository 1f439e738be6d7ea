package com.quiz.party.aboutu.main.fragment

import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.callback.RewardDialogListener

class DialogEventListener(private val fragment: QuizFragment) : RewardDialogListener() {
    override fun onDialogEvent(dialog: BaseDialog) {
        super.onDialogEvent(dialog)
        fragment.runRewardFlowFor()
    }
}
