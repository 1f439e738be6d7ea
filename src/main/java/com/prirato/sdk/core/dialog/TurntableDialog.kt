/*
 * Shows a spin-the-wheel dialog whose spins are capped by a persisted counter. A tap on the wheel
 * centre or the start button checks the stored count against maxChances, locks input through
 * canClick and starts the rotation. When the rotation ends, RewardClaimLoader runs, and every one
 * of its outcomes unlocks input. Three of those outcomes also play fly-to animations toward the
 * two target arrays and raise the stored count. Closing is blocked while a spin or claim is in
 * progress, and closing may show an interstitial.
 */
package com.prirato.sdk.core.dialog

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.config.ConfigAccessor
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.offerwall.startPrimaryFlyTo
import com.prirato.sdk.core.offerwall.startSecondaryFlyTo
import com.prirato.sdk.core.offerwall.toast
import com.prirato.sdk.core.ad.AdPlacement
import com.prirato.sdk.core.reward.RewardClaimLoader
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.ui.TurntableBinding
import com.prirato.sdk.core.widget.DailyTurntableRotateListener
import kotlin.random.Random

class TurntableDialog  (
    private val activity: FragmentActivity,
    private val uSpacesRootChild: IntArray,
    private val uSpacesDesktopChild: IntArray
) : BaseDialog(activity) {
    /**
     * Read lazily, and only when the dialog is closed.
     */
    private val config by lazy { BaseApplication.getRewardConfig() }
    /**
     * Spin limit, taken from ConfigAccessor when the view is set up.
     */
    private var maxChances = 0
    /**
     * Counts onClick calls on this dialog instance; closeAndShowVideo shows its interstitial only
     * while this is still 0.
     */
    private var chances = 0
    private lateinit var binding: TurntableBinding
    /**
     * False from the start of a rotation until a RewardClaimLoader callback fires, so neither a
     * new spin nor closing can interrupt the claim.
     */
    private var canClick = true
    override fun getLayoutId() = R.layout.turntable
    override fun initView(view: View) {
        binding = TurntableBinding.bind(view)

        maxChances = ConfigAccessor.sectionPDefault
        EventLogger.logEvent(StringLookup.get(""))
        // This local shadows the field and only feeds the initial remaining-spins text.
        val chances = MmkvStore.getIntFromString(StringLookup.get(""), 0)
        binding.closeView.setOnClickListener {
            if (canClick) {
                closeAndShowVideo()
            }
        }
        binding.remainingText.text =
            activity.getString(R.string.remaining_spin_times_v2, chances, maxChances)
        binding.turntableView.mStart?.setOnClickListener {
            onClick()
        }
        binding.startButton.setOnClickListener {
            onClick()
        }
        binding.turntableView.setDailyTurntableRotateListener(object : DailyTurntableRotateListener {
            override fun onPointerView(view: ImageView) {
            }

            override fun onRotateAnimator(animator: ValueAnimator) {
            }

            // The landing index and reward go unused; any stop leads straight into the claim flow.
            override fun onRotateEnd(index: Int, reward: String) {
                requestVideo()
            }
        })
    }

    private fun requestVideo() {
        RewardClaimLoader.load(activity, object : RewardClaimLoader.LoadCallback() {
            override fun onClaimSuccess() {
                canClick = true
                startPrimaryFlyTo(
                    activity,
                    binding.rewardView,
                    uSpacesDesktopChild,
                    binding.root
                )
                startSecondaryFlyTo(
                    activity,
                    binding.rewardView,
                    uSpacesRootChild,
                    binding.root
                )

                incrementSpinCount()
            }

            // Plays only the primary fly animation, but the spin is still counted.
            override fun onClaimFallback() {
                canClick = true
                startPrimaryFlyTo(
                    activity,
                    binding.rewardView,
                    uSpacesDesktopChild,
                    binding.root
                )

                incrementSpinCount()
            }

            // Plays only the secondary fly animation, and the spin is counted.
            override fun onRewardGranted() {
                canClick = true
                startSecondaryFlyTo(
                    activity,
                    binding.rewardView,
                    uSpacesRootChild,
                    binding.root
                )
                incrementSpinCount()
            }

            // Only unlocks input, so a dismissed claim does not use up a spin.
            override fun onClaimDismissed() {
                canClick = true
            }
        })
    }

    private fun incrementSpinCount() {
        val currentCount = MmkvStore.getIntFromString(StringLookup.get(""), 0)
        MmkvStore.putInt(StringLookup.get(""), currentCount + 1)
        // Example: a stored 2 with maxChances 5 writes 3 and shows 3 with 5.
        val newCount = currentCount + 1
        binding.remainingText.text =
            activity.getString(R.string.remaining_spin_times_v2, newCount, maxChances)
    }

    private fun onClick() {
        // Incremented on every call, before the canClick check, so taps during a running spin are
        // counted as well.
        chances++
        if (!canClick) return
        val chances = MmkvStore.getIntFromString(StringLookup.get(""), 0)
        // Example: with maxChances 3 and a stored count of 3, only the toast is shown and no
        // rotation starts.
        if (chances >= maxChances) {
            activity.getString(R.string.uspaces_user_ad_max_reached).toast()
            return
        }
        // start animation
        EventLogger.logEvent(StringLookup.get(""))
        canClick = false
        binding.turntableView.startRotate(getAngle())

    }

    private fun closeAndShowVideo() {
        // The interstitial appears only when the config enables it, there were no start taps on
        // this instance and review mode is off. The dialog is dismissed before the ad is requested
        // in either branch.
        if (config.closeAdEnabled && chances == 0 && !BaseApplication.isReviewMode()) {
            dismiss()
            AdManager.showInterstitial(activity, AdPlacement.closePlacement(), null)
        } else {
            dismiss()
        }
    }

    // Picks the position the turntable stops at
    private fun getAngle(): Int {
        // Review mode draws from three values and other modes from five, each equally likely;
        // startRotate receives the result.
        return if (BaseApplication.isReviewMode()) {
            arrayOf(3, 6, 8).random(Random)
        } else {
            arrayOf(2, 3, 5, 6, 8).random(Random)
        }
    }

}
