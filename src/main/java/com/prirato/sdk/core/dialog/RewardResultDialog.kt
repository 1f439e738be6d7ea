/*
 * Shows one reward amount as "+value" with a success or failure coin image, while two icons spin
 * and pulse. It then dismisses itself after 1.5 seconds and runs the close action. initView binds
 * the layout, starts the animations, fills the text and image, and schedules the delayed dismiss
 * in the activity's lifecycle scope. The close action has to be set before that delay finishes.
 */
package com.prirato.sdk.core.dialog

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quiz.party.aboutu.R
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.ui.ResultDialogBinding
import kotlinx.coroutines.delay

internal class RewardResultDialog(
    private val activity: FragmentActivity,
    private val rewardValue: Int,
    private val isSuccess: Boolean
) : BaseDialog(activity) {
    override fun getLayoutId(): Int = R.layout.result_dialog
    private lateinit var binding: ResultDialogBinding
    var onCloseAction: (() -> Unit)? = null
        private set


    public fun setCloseAction(callback: (() -> Unit)?) {
        this.onCloseAction = callback
    }

    /**
     * Animations start before the text is set, and both happen in the same call, so the order
     * makes no visible difference.
     */
    override fun initView(view: View) {
        binding = ResultDialogBinding.bind(view)
        startAnimations()
        binding.valueText.text =
            activity.getString(R.string.incentive_2_plus_s, "$rewardValue")
        // isSuccess only picks the image; the amount text is shown the same way in both cases.
        binding.resultImage.setImageResource(
            if (isSuccess) R.drawable.coin_success
            else
                R.drawable.coin_fail
        )
        activity.run {
            // The 1500 ms delay runs only while the activity is resumed, and it is cancelled if
            // the activity is destroyed first.
            lifecycleScope.launchWhenResumed {
                delay(1500)
                dismiss()
                // Called after dismiss, once per dialog.
                onCloseAction?.invoke()
            }
        }
    }

    private fun startAnimations() {
        binding.spinIcon.run {
            // Rotates about the view's centre: 360 degrees per 3000 ms, linear, repeating without
            // end.
            var mAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                repeatMode = Animation.RESTART
                repeatCount = Animation.INFINITE
                duration = 3000
                interpolator = LinearInterpolator()
            }
            animation = mAnimation
            animation.start()
        }
        binding.pulseIcon.run {
            // Alpha goes 0.5 to 1.0 and reverses, 500 ms per leg, repeating forever.
            var mAnimation = AlphaAnimation(0.5f, 1.0f).apply {
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
                duration = 500
                interpolator = LinearInterpolator()
            }
            animation = mAnimation
            animation.start()
        }
    }

}
