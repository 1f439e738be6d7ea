package com.prirato.sdk.core.ad

import com.prirato.sdk.core.base.BaseDialog

/** Listener of a reward dialog: the reward was granted, or the dialog closed without it. */
open class RewardDialogListener {

    open fun onReward(dialog: BaseDialog) {}

    open fun onClose(dialog: BaseDialog) {}
}
