/*
 * Closes a coin reward dialog and then asks the fragment's view model to load a new quiz.
 */
package com.quiz.party.aboutu.main.fragment

import com.prirato.sdk.core.dialog.CoinRewardDialog

internal class DismissAndRestartAction(
    private val dialog: CoinRewardDialog,
    private val fragment: QuizFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.viewModel.loadNewQuiz()
    }
}
