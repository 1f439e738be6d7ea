/*
 * Reward dialog that shows a "+count" label and loads a native ad into its container once the view
 * is bound. Confirm dismisses and then runs the optional callback, while close only dismisses.
 */
package com.prirato.sdk.core.dialog2

import android.app.Activity
import android.view.View

import com.quiz.party.aboutu.base.advertise.AdManager
import com.prirato.sdk.core.ad.AdPlacement
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.ui.BonusBinding

class BonusDialog(
    val activity: Activity,
    private var count: String?,
    private var onConfirm: (() -> Unit)?
): BaseDialog(activity) {

    private lateinit var binding: BonusBinding

    override fun initView(view: View) {
        binding = BonusBinding.bind(view).apply {
            // A null count shows as "+0".
            tvCount.text = "+${count ?: 0}"
            btnConfirm.setOnClickListener(::onConfirmClick)
            btnClose.setOnClickListener(::onCloseClick)
        }
        // Runs after binding is assigned, because the ad container is read from it.
        AdManager.showNativeAd(
            activity,
            binding.adContainer,
            AdPlacement.nativeAdId(),
            2131558441,
            BonusAdListener()
        )
    }

    private fun onConfirmClick(view: View) {
        // Dismiss is requested before the callback runs, and a null callback makes confirm act
        // like close.
        dismiss()
        onConfirm?.invoke()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getLayoutId(): Int = 2131558453
}
