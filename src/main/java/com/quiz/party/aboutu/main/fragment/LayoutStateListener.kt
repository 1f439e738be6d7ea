package com.quiz.party.aboutu.main.fragment

import com.prirato.sdk.core.manager.AdLoader2
import com.prirato.sdk.core.offerwall.startPrimaryFly
import com.prirato.sdk.core.offerwall.startSecondaryFly

class LayoutStateListener(private val fragment: QuizFragment) : AdLoader2.LoadCallback() {

    override fun onLoadedFull() {
        val context = fragment.activity ?: return
        val binding = fragment.binding
        startPrimaryFly(context, binding.footerDivider, binding.eighthIcon, binding.root)
        startSecondaryFly(context, binding.footerDivider, binding.ninthIcon, binding.root)
    }

    override fun onLoadedPartial() {
        val context = fragment.activity ?: return
        val binding = fragment.binding
        startPrimaryFly(context, binding.footerDivider, binding.eighthIcon, binding.root)
    }

    override fun onLoadedAlternate() {
        val context = fragment.activity ?: return
        val binding = fragment.binding
        startSecondaryFly(context, binding.footerDivider, binding.ninthIcon, binding.root)
    }
}
