/*
 * Shows a reward offer dialog with the reward amount in bold, a native ad, a confirm button and a
 * close button. initView binds the layout, starts loading a rewarded video if none is ready, and
 * sends both button taps to onClick. Confirm tries to play the rewarded video. Its reward and
 * close callbacks write zero to a stored int and pass this dialog to the listener. The dialog
 * dismisses itself only if the video could be shown. Close increments a stored counter and, when
 * the config allows it, plays a second rewarded placement before running the close action.
 */
package com.prirato.sdk.core.dialog

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.ad.AdCallback
import com.prirato.sdk.core.ad.AdPlacement
import com.prirato.sdk.core.ad.RewardDialogListener
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.model.RewardConfig
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.offerwall.toast
import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.ui.RewardDialogBinding

internal class CoinRewardDialog(private val activity: Activity, private val rewardCount: Int) :
    BaseDialog(activity), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.reward_dialog
    private lateinit var binding: RewardDialogBinding
    /**
     * The close branch of onClick never calls dismiss, so whatever hides the dialog on close must
     * come from this callback. It runs whether or not the extra ad is requested.
     */
    private var onCloseAction: (() -> Unit)? = null
    var listener: RewardDialogListener? = null
        private set
    /**
     * Read once, on the first close tap, so later config changes are not seen by this dialog
     * instance.
     */
    val config: RewardConfig by lazy { BaseApplication.getRewardConfig() }


    public fun setIRewardListener(listener: RewardDialogListener?) {
        this.listener = listener
    }

    public fun setCloseAction(callback: (() -> Unit)?) {
        this.onCloseAction = callback
    }

    override fun initView(view: View) {
        binding = RewardDialogBinding.bind(view)
        // Starts loading before any tap, so the video has the dialog's whole visible time to
        // become ready for the confirm button.
        preloadAd()
        binding.confirmButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        val str = String.format(
            activity.getString(R.string.incentive_2_congratulations),
            rewardCount
        )
        val str2 = "$rewardCount"
        val spannableString = SpannableString(str)

        // Show the reward amount in bold inside the message
        val indexStart: Int = str.indexOf(str2)
        // indexOf returns the first match or -1. If the formatted text renders the count
        // differently, nothing is bolded. For example, with str "Won 50", indexStart is 4 and the
        // span covers 4 to 6.
        if (indexStart != -1) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                indexStart,
                indexStart + str2.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.rewardText.text = spannableString
        // The empty callback means events from the native ad are ignored here.
        AdManager.showNativeAd(
            activity, binding.adContainer, AdPlacement.banner(), R.layout.ad_layout,
            object : AdCallback() {
            }
        )
    }

    private fun preloadAd() {
        // Loads only when no rewarded video is ready, so an already loaded ad is not requested
        // again.
        val adShow = AdManager.isAdReady(activity, AdPlacement.rewardVideo())
        if (!adShow) {
            AdManager.loadRewarded(
                activity, AdPlacement.rewardVideo(),
                object : AdCallback() {
                })
        }
    }

    override fun onClick(view: View?) {
        if (view == binding.confirmButton) {
            EventLogger.logEvent(StringLookup.decode(""))
            // showRewarded returns whether the video could be shown, and that result decides below
            // whether the dialog stays open.
            val adShow = AdManager.showRewarded(
                activity, AdPlacement.rewardVideo(),
                object : AdCallback() {

                    override fun onAdReward() {
                        super.onAdReward()
                        MmkvStore.encodeInt(StringLookup.decode(""), 0)
                        // this@CoinRewardDialog passes the dialog, not the anonymous callback, to
                        // the listener.
                        listener?.onReward(this@CoinRewardDialog)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        MmkvStore.encodeInt(StringLookup.decode(""), 0)
                        listener?.onClose(this@CoinRewardDialog)
                    }

                    override fun getAdScene(): AdManager.AdScence? {
                        return AdManager.AdScence.UNKNOW
                    }
                }
            )
            // A failed show leaves the dialog open with a toast, so the user can tap again. No new
            // load is started here; only initView calls preloadAd.
            if(!adShow){
                activity.getString(R.string.toast_ad_not_ready).toast()
                return
            }
            // Dismissed only after the video was shown, so the callbacks above run after the
            // dialog is gone.
            dismiss()
        } else if (view == binding.closeButton) {
            EventLogger.logEvent(StringLookup.decode(""))
            // Count closes; once the configured threshold is reached an ad is shown
            var currentCount = MmkvStore.getInt(StringLookup.decode(""), 0)
            // The count is saved before the check, so it grows even when ads are disabled. For
            // example, a stored 2 becomes 3, and with threshold 3 the condition below can pass.
            ++currentCount
            MmkvStore.encodeInt(StringLookup.decode(""), currentCount)
            // All three must hold: the feature is enabled, the count has reached the threshold,
            // and the app is not ad-free.
            if (config.enabled && currentCount >= config.threshold
                && !BaseApplication.isAdFree()
            ) {
                // The callbacks for this placement only log, except onAdReward, which also writes
                // zero to a stored int.
                AdManager.showRewarded(
                    activity, AdPlacement.rewardAgain(),
                    object : AdCallback() {
                        override fun onAdFailed() {
                            super.onAdFailed()
                            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                        }

                        override fun onAdStart() {
                            super.onAdStart()
                            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                        }

                        override fun onAdReward() {
                            super.onAdReward()
                            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                            MmkvStore.encodeInt(StringLookup.decode(""), 0)
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                        }

                        override fun onAdClick() {
                            super.onAdClick()
                            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                        }


                    }
                )
                // Runs right after the ad is requested, not when the ad closes.
                onCloseAction?.invoke()
            } else {
                onCloseAction?.invoke()
            }
        }
    }

}
