/*
 * Counts down the quiz time in one-second ticks, writes the remaining minutes and seconds into
 * twelfthText, and refreshes the fragment's UI when time runs out.
 */
package com.quiz.party.aboutu.main.fragment

import android.os.CountDownTimer

class QuizCountDownTimer(durationMs: Long, private val fragment: QuizFragment) : CountDownTimer(durationMs, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // For example, 125000 ms left gives 125 total seconds, which is 2 minutes and 5 seconds.
        val totalSeconds = millisUntilFinished / 1000L
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        val secondsText = if (seconds >= 10L) seconds.toString() else "" + seconds
        fragment.binding.twelfthText.text = "" + minutes + "" + secondsText
    }

    override fun onFinish() {
        fragment.refreshUi()
    }
}
