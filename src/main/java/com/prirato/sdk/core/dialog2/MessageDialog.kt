/*
 * Message dialog that shows content text and an optional custom button label, with a native ad
 * loaded into its container. Confirm runs the callback before dismissing, unlike the other dialogs
 * in this package, and close only dismisses.
 */
package com.prirato.sdk.core.dialog2

import android.app.Activity
import android.text.TextUtils
import android.view.View

import com.quiz.party.aboutu.base.advertise.AdManager
import com.prirato.sdk.core.ad.AdPlacement
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.ui.MessageBinding

class MessageDialog(
    var activity: Activity,
    private var title: String? = null,
    private var content: String? = null,
    private var buttonText: String? = null,
    private var onConfirm: (() -> Unit)? = null
): BaseDialog(activity) {

    private lateinit var binding: MessageBinding

    override fun initView(view: View) {
        binding = MessageBinding.bind(view).apply {
            btnClose.setOnClickListener(::onCloseClick)
            btnConfirm.setOnClickListener(::onConfirmClick)
            // Null content shows as empty text.
            tvContent.text = content ?: ""
            // Null or empty button text keeps the label set by the layout.
            if (!TextUtils.isEmpty(buttonText)) {
                tvConfirm.text = buttonText
            }
        }
        AdManager.showNativeAd(
            activity,
            binding.adContainer,
            AdPlacement.nativeAdId(),
            2131558441,
            MessageAdListener()
        )
    }

    private fun onConfirmClick(view: View) {
        // The callback runs while the dialog is still showing, and the dismiss follows it.
        onConfirm?.invoke()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun getLayoutId(): Int = 2131558545
}
