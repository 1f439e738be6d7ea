/*
 * Shows an amount inside R.string.congrat_dialog_yuan under a rotating halo. Both buttons only run
 * the callback stored by setCallback, and this class dismisses on neither.
 */
package com.prirato.sdk.core.dialog

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.quiz.party.aboutu.R
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.ui.DialogAmountBinding

class AmountDialog(
    private val activity: Activity, private val amount: Int?
) : BaseDialog(activity) {

    private lateinit var binding: DialogAmountBinding

    private var callback: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_amount

    override fun initView(contentView: View) {
        binding = DialogAmountBinding.bind(contentView)

        startAnimations()

        // For example, an amount of 120 passes "120" as the format argument, while a null amount
        // passes the fixed text "50000".
        binding.tvAmount.text = activity.getString(R.string.congrat_dialog_yuan, amount?.toString() ?: ("50000"))
        binding.btnConfirm.setOnClickListener {
            callback?.invoke()
        }
        binding.btnClose.setOnClickListener {
            callback?.invoke()
        }
    }

    /**
     * 启动所有动画
     */
    private fun startAnimations() {
        // 光环旋转动画
        binding.ivHalo.apply {
            // Makes one full turn about the view's centre every 3000 ms, at constant speed,
            // forever.
            val rotateAnim = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                repeatMode = Animation.RESTART
                repeatCount = Animation.INFINITE
                duration = 3000
                interpolator = LinearInterpolator()
            }
            this.animation = rotateAnim
            animation.start()
        }
    }

    /**
     * The click lambdas read this field at click time, so it can be set before or after showing.
     */
    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }
}
