/*
 * Navigates from the quiz fragment to the result destination, passing a one-entry bundle whose key
 * and value both come from StringLookup.
 */
package com.quiz.party.aboutu.main.fragment

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quiz.party.aboutu.R
import com.prirato.sdk.core.strings.StringLookup

class NavigateToResultAction(private val fragment: QuizFragment) : () -> Unit {
    override fun invoke() {
        val bundle = bundleOf(StringLookup.lookup("") to StringLookup.lookup(""))
        fragment.findNavController().navigate(R.id.result_fragment, bundle)
    }
}
