/*
 * Notice dialog with close and confirm buttons and no ad. Both buttons dismiss, and confirm then
 * runs the optional callback.
 */
package com.prirato.sdk.core.dialog2

import android.app.Activity
import android.view.View

import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.ui.NoticeBinding

class NoticeDialog(
    val activity: Activity,
    private var onConfirm: (() -> Unit)?
): BaseDialog(activity) {

    private lateinit var binding: NoticeBinding

    override fun initView(view: View) {
        // Only click listeners are wired here, because the dialog shows no dynamic text.
        binding = NoticeBinding.bind(view).apply {
            btnClose.setOnClickListener(::onCloseClick)
            btnConfirm.setOnClickListener(::onConfirmClick)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // A null callback makes confirm behave exactly like close.
        dismiss()
        onConfirm?.invoke()
    }

    override fun getLayoutId(): Int = 2131558538
}
