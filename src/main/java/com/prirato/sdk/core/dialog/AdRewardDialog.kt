/*
 * Shows a one-time reward dialog with a spinning halo, a pulsing glow and a native ad, and logs
 * analytics events on open, confirm and close. A caller invokes tryShow, which checks review mode,
 * activity state and a stored shown flag, preloads a rewarded ad and calls show(). initView binds
 * the views, starts the animations and wires the buttons. Confirm runs the constructor callback
 * and then dismisses, while close only dismisses.
 */
package com.prirato.sdk.core.dialog

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentActivity
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.ad.AdCallback
import com.prirato.sdk.core.ad.AdPlacement
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.ui.DialogRewardBinding

class AdRewardDialog(
    private val activity: Activity, private var callback: (() -> Unit)?
) : BaseDialog(activity) {

    /**
     * Assigned only in initView, so startAnimations and the click handlers must not run before it.
     */
    private lateinit var binding: DialogRewardBinding

    override fun getLayoutId(): Int = R.layout.dialog_reward

    override fun initView(contentView: View) {
        binding = DialogRewardBinding.bind(contentView)

        startAnimations()

        // Counter defaults to 0 when unset and is sent as a string parameter of the open event.
        val rewardCount = MmkvStore.getInt(StringLookup.lookup(""), 0)
        EventLogger.logEvent(StringLookup.lookup(""), mapOf(StringLookup.lookup("") to rewardCount.toString()))

        binding.apply {
            btnClose.setOnClickListener { onCloseClick() }
            btnConfirm.setOnClickListener { event ->
                onConfirmClick()
            }

            // RewardAdListener2 overrides nothing, so this native ad's callbacks keep AdCallback's
            // default behaviour.
            AdManager.showNativeAd(activity, adContainer, AdPlacement.nativeAdUnit(), R.layout.ad_reward, RewardAdListener2())
        }
    }

    /**
     * Returns true only when review mode is off, the activity is non-null and neither finishing
     * nor destroyed, the stored flag is false, and show() does not throw. Every other path logs
     * and returns false.
     */
    fun tryShow(activity: FragmentActivity?): Boolean {
        if (BaseApplication.isReviewMode()) {
            Logger2.log(StringLookup.lookup(""))
            return false
        }

        Logger2.log(
            "${StringLookup.lookup("")}${activity != null && !activity.isFinishing && !activity.isDestroyed}"
        )

        // 判断Activity状态
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val hasShown = MmkvStore.getBoolean(StringLookup.lookup(""), false)
            Logger2.log(StringLookup.lookup("") + hasShown)

            // Runs for any live activity, even after the dialog has already been shown once.
            loadAd()

            if (!hasShown) {
                try {
                    // 打点
                    val rewardCurrentCount = MmkvStore.getInt(StringLookup.lookup(""), 0)
                    // The counter is written before show(), so it stays incremented if show()
                    // throws and the catch returns false.
                    MmkvStore.encodeInt(StringLookup.lookup(""), rewardCurrentCount + 1)

                    this.show()
                    // Setting the flag after show() makes later calls return false without
                    // showing.
                    MmkvStore.putBoolean(StringLookup.lookup(""), true)

                    Logger2.log(StringLookup.lookup(""))
                    return true
                } catch (e: Exception) {
                    Logger2.log(StringLookup.lookup("") + Log.getStackTraceString(e))
                }
            }
        }

        Logger2.log(StringLookup.lookup(""))
        return false
    }

    /**
     * 启动所有动画
     */
    private fun startAnimations() {
        // 光环旋转动画
        binding.ivHalo.apply {
            val rotateAnim = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                repeatMode = Animation.RESTART
                repeatCount = Animation.INFINITE
                duration = 3000
                interpolator = LinearInterpolator()
            }
            this.animation = rotateAnim
            animation.start()
        }

        // 荧光点闪烁动画
        binding.ivGlow.apply {
            val flashAnim = AlphaAnimation(0.5f, 1f).apply {
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
                duration = 1000
                interpolator = LinearInterpolator()
            }
            this.animation = flashAnim
            animation.start()
        }
    }

    /**
     * A rewarded load for the preload unit is requested only when AdManager reports none ready.
     */
    private fun loadAd() {
        val isAdCached = AdManager.isAdReady(activity, AdPlacement.preloadAdUnit())
        if (!isAdCached) {
            AdManager.loadRewarded(activity, AdPlacement.preloadAdUnit(), AdLoadListener())
        }
    }

    private class AdLoadListener : AdCallback()

    private class RewardAdListener2 : AdCallback()

    private fun onConfirmClick() {
        EventLogger.logEvent(
            StringLookup.lookup(""), mapOf(
                StringLookup.lookup("") to StringLookup.lookup("")
            )
        )

        /**
         * The callback may be null, in which case confirm only logs and dismisses.
         */
        this@AdRewardDialog.callback?.invoke()
        dismiss()
    }

    private fun onCloseClick() {
        EventLogger.logEvent(
            StringLookup.lookup(""), mapOf(
                StringLookup.lookup("") to StringLookup.lookup("")
            )
        )
        dismiss()
    }
}
