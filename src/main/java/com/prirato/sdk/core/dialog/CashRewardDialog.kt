/*
 * Shows a cash reward priced for the user's country, records the reward through CashHelper, and
 * displays a native ad under an animated halo and glow. initView reads the country code, picks a
 * CountryConfig, and labels its cash amount with the currency symbol. It then wires the buttons:
 * confirm runs the callback from setCallback and then dismisses, while close only dismisses.
 */
package com.prirato.sdk.core.dialog

import android.app.Activity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.quiz.party.aboutu.main.withdraw.CashHelper
import com.prirato.sdk.core.ad.AdCallback
import com.prirato.sdk.core.ad.AdPlacement
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.ui.DialogCashBinding

class CashRewardDialog(
    private val activity: Activity, private val rewardAmount: Long?
) : BaseDialog(activity) {

    private lateinit var binding: DialogCashBinding

    private var callback: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_cash

    override fun initView(contentView: View) {
        binding = DialogCashBinding.bind(contentView)

        startAnimations()

        val countryCode = AssetStatsManager.countryCode
        val countryConfig = CountryConfig.forCountry(countryCode)
        // precision holds the country's cash amount. It feeds both the label and the recorded
        // value.
        val precision = countryConfig.cashAmount()
        val appCurrencySymbol = countryConfig.currencySymbol()
        val rewardedUsdValue = countryConfig.formatAmount(precision.toDouble())
        // The cash is recorded only when rewardAmount is non-null. The label below is set either
        // way and does not use rewardAmount.
        rewardAmount?.let {
            val cashEarnedRatioForActivate = precision.toDouble()
            CashHelper.recordCash(cashEarnedRatioForActivate, it)
        }
        // The symbol is prepended with no space. For example, symbol "$" and a formatted "0.50"
        // display "$0.50".
        binding.tvAmount.text = "$appCurrencySymbol$rewardedUsdValue"

        binding.btnConfirm.setOnClickListener {
            callback?.invoke()
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        AdManager.showNativeAd(
            activity, binding.adContainer, AdPlacement.nativeAdUnit(), R.layout.ad_reward, CashAdListener()
        )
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
            // Opacity moves between half and full, reversing every 1000 ms, so one full pulse
            // takes 2000 ms.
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

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * Overrides nothing, so the native ad keeps AdCallback's default callbacks.
     */
    private class CashAdListener : AdCallback()
}
