/*
 * Shows a result dialog with a 3-2-1 countdown that closes it by itself, or sooner through the
 * close view. It follows the same countdown flow as CorrectDialog, without the spinning image.
 */
package com.prirato.sdk.core.result

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.ui.WrongDialogBinding
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class WrongDialog(private val activity: FragmentActivity) : BaseDialog(activity) {

    private lateinit var binding: WrongDialogBinding

    override fun getLayoutId(): Int {
        return R.layout.wrong_dialog
    }

    override fun initView(view: View) {
        binding = WrongDialogBinding.bind(view)

        // Count down 3, 2, 1 and close the dialog one second after reaching 1
        val job = activity.lifecycleScope.launchWhenResumed {
            // Emitter and collector share one coroutine, so 1 appears at 2 s and dismiss runs at 3
            // s. The count pauses while the activity is not resumed.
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
            // This keeps the timed dismiss from firing after a manual close.
            if (job.isActive) job.cancel()
        }
    }
}
