/*
 * Shows a result dialog with an endlessly spinning image and a 3-2-1 countdown that closes it by
 * itself. initView binds the layout, starts the spin and launches the countdown in the activity's
 * lifecycle scope. The close listener dismisses the dialog and cancels that same job.
 */
package com.prirato.sdk.core.result

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.ui.CorrectDialogBinding
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class CorrectDialog(private val activity: FragmentActivity) : BaseDialog(activity) {

    private lateinit var binding: CorrectDialogBinding

    override fun getLayoutId(): Int {
        return R.layout.correct_dialog
    }

    override fun initView(view: View) {
        binding = CorrectDialogBinding.bind(view)

        binding.ivRotate.run {
            // The image makes one full turn about its own centre every 3000 ms, and the linear
            // interpolator keeps the speed even across the turn.
            animation = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                repeatMode = Animation.RESTART
                repeatCount = Animation.INFINITE
                duration = 3000
                interpolator = LinearInterpolator()
            }
            this.animation.start()
        }

        // Count down 3, 2, 1 and close the dialog one second after reaching 1
        val job = activity.lifecycleScope.launchWhenResumed {
            // The collector runs in the emitting coroutine, so the timings add up: 3 shows at 0 s,
            // 2 at 1 s, 1 at 2 s, and dismiss runs at 3 s. The countdown only advances while the
            // activity is resumed.
            flow<Int> {
                emit(3)
                delay(1000)
                emit(2)
                delay(1000)
                emit(1)
            }.collect {
                binding.tvCountdown.text = it.toString()
                if (it == 1) {
                    delay(1000)
                    dismiss()
                    this.cancel()
                }
            }

        }

        binding.close.setOnClickListener {
            dismiss()
            // Cancelling the job keeps the pending timed dismiss from running after a manual
            // close.
            if (job.isActive) job.cancel()
        }
    }
}
