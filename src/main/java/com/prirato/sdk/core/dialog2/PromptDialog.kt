/*
 * Shows a dialog from the dialog_prompt layout with an endlessly spinning view, an optional icon,
 * two texts built from the given amount, and a small native ad loaded into its container. Both
 * buttons run the same optional close action and then dismiss the dialog. The action is read when
 * a button is clicked, so setOnCloseAction only takes effect if it is called before that click.
 */
package com.prirato.sdk.core.dialog2

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.prirato.sdk.core.ad.AdCallback
import com.prirato.sdk.core.ad.AdPlacement
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.ui.DialogPromptBinding

class PromptDialog(
    private val activity: Activity,
    private val iconRes: Int,
    private val amount: String?
) : BaseDialog(activity) {

    private var onConfirm: (() -> Unit)? = null
    private lateinit var binding: DialogPromptBinding

    override fun getLayoutId() = R.layout.dialog_prompt

    override fun initView(view: View) {
        binding = DialogPromptBinding.bind(view)
        binding.run {

            // Rotates a full turn about the view's own center (0.5 of its width and height) every
            // 3000 ms, at an even speed, restarting forever.
            val rotate = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
            )
            rotate.repeatMode = Animation.RESTART
            rotate.repeatCount = Animation.INFINITE
            rotate.duration = 3000
            rotate.interpolator = LinearInterpolator()
            spinner.animation = rotate
            spinner.animation.start()
            primaryButton.setOnClickListener(::onPrimaryClick)
            secondaryButton.setOnClickListener(::onSecondaryClick)

            // Zero means no icon was given, so the image from the layout is kept.
            if (iconRes != 0) {
                icon.setImageResource(iconRes)
            }
            // A null amount is formatted as the text "null".
            amountText.text = activity.getString(R.string.text_withdraw_success).format(amount.toString())

            // The description joins the calling code for the country held by AssetStatsManager
            // directly to the amount, with no separator.
            val code = AssetStatsManager.countryCode
            val callingCode = CountryConfig.forCountry(code).getCallingCode()
            binding.descriptionText.text =
                activity.getString(R.string.text_withdraw_success_tips).format(callingCode + amount)
            AdManager.showNativeAd(
                activity,
                binding.adContainer,
                AdPlacement.promptDialog(),
                R.layout.ad_native_small,
                AdListener2(),
            )
        }
    }

    /**
     * Declares nothing beyond AdCallback; an instance is passed as the native ad's callback.
     */
    class AdListener2 : AdCallback()

    private fun onPrimaryClick(view: View) {
        onConfirm?.invoke()
        dismiss()
    }

    /**
     * Does the same as the primary button: runs the close action, if any, then dismisses.
     */
    private fun onSecondaryClick(view: View) {
        onConfirm?.invoke()
        dismiss()
    }

    /**
     * Passing null removes any action set earlier.
     */
    fun setOnCloseAction(listener: (() -> Unit)?) {
        onConfirm = listener
    }

}
