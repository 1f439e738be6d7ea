/*
 * Maps reward claim outcomes to fly animations from footerDivider toward icons on the fragment's
 * root view. A successful claim runs both the primary fly to eighthIcon and the secondary fly to
 * ninthIcon. A fallback runs only the primary fly, and a granted reward runs only the secondary.
 */
package com.quiz.party.aboutu.main.fragment

import com.prirato.sdk.core.reward.RewardClaimLoader
import com.prirato.sdk.core.offerwall.startPrimaryFly
import com.prirato.sdk.core.offerwall.startSecondaryFly

class LayoutStateListener(private val fragment: QuizFragment) : RewardClaimLoader.LoadCallback() {

    override fun onClaimSuccess() {
        // Each callback returns without animating when the fragment has no activity attached.
        val context = fragment.activity ?: return
        val binding = fragment.binding
        startPrimaryFly(context, binding.footerDivider, binding.eighthIcon, binding.root)
        startSecondaryFly(context, binding.footerDivider, binding.ninthIcon, binding.root)
    }

    override fun onClaimFallback() {
        val context = fragment.activity ?: return
        val binding = fragment.binding
        startPrimaryFly(context, binding.footerDivider, binding.eighthIcon, binding.root)
    }

    override fun onRewardGranted() {
        val context = fragment.activity ?: return
        val binding = fragment.binding
        startSecondaryFly(context, binding.footerDivider, binding.ninthIcon, binding.root)
    }
}
