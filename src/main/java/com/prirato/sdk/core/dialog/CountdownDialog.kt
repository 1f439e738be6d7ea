/*
 * Shows a loading dialog that cannot be cancelled. When autoDismiss is true, it dismisses itself
 * after timeoutMillis (6000 ms by default) if its activity is still alive.
 */
package com.prirato.sdk.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import com.quiz.party.aboutu.R

class CountdownDialog(
    private val activity: FragmentActivity,
    private val autoDismiss: Boolean = true,
    private val timeoutMillis: Long = 6000L,
    theme: Int = R.style.transparentDialogStyle
) : Dialog(activity, theme) {

    fun getActivity() = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_loading_animator)

        // Back presses and outside touches cannot close the dialog. With autoDismiss false, only
        // an explicit dismiss() closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 自动关闭：倒计时结束后自行销毁
        if (autoDismiss) {
            // The timer ticks every 1000 ms, but onTick does nothing; only onFinish acts.
            object : CountDownTimer(timeoutMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // 每秒的倒计时（如果需要更新UI可以在这里处理）
                }

                override fun onFinish() {
                    val activity = getActivity()
                    // If the activity is finishing or destroyed when the timer ends, dismiss is
                    // skipped.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        dismiss()
                    }
                }
            }.start()
        }
    }
}
