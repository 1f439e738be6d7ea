/*
 * Turns a Boolean result into a quiz-screen action: on true it cancels the fragment's countdown
 * and refreshes its UI, and on false it does nothing.
 */
package com.quiz.party.aboutu.main.fragment

class BooleanCallback(private val fragment: QuizFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        handleResult(p1)
    }

    fun handleResult(finish: Boolean) {
        if (finish) {
            fragment.countDownTimer?.cancel()
            fragment.refreshUi()
        }
    }
}
