/*
 * Shows a prize-wheel dialog whose outcome is chosen in code before the wheel stops. onSpinClick
 * picks a win or loss from a random draw of 1 to 10, a country check, a stored flag and a cash
 * check, then tells the wheel which label to land on. onSpinFinished reads the recorded outcome
 * and either opens a cash reward dialog or runs RewardClaimLoader, and both paths end in
 * closeWithWin. A CountDownTimer started at the end of initView counts down to a stored deadline
 * and dismisses the dialog when it ends, while the busy flag blocks closing during a spin.
 */
package com.prirato.sdk.core.dialog

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.quiz.party.aboutu.main.withdraw.CashHelper
import com.prirato.sdk.core.reward.RewardClaimLoader
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.config.ConfigAccessor
import com.prirato.sdk.core.config.TaskRepository
import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.ui.PrizeBinding
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.offerwall.RandomHelper
import com.prirato.sdk.core.ui2.SpinnerAdapter

class PrizeDialog(val activity: FragmentActivity) : BaseDialog(activity) {
    /**
     * Receives true from closeWithWin, and from the close button whether a spin outcome has been
     * picked.
     */
    var resultListener: ((Boolean)-> Unit)?=null

    var dismissListener: (()-> Unit)?=null
    /**
     * Receives the claim callbacks from the loss path, except onClaimDismissed.
     */
    var listener: RewardClaimLoader.LoadCallback?=null

    /**
     * Compared against the 1-to-10 draw; a draw at or below it loses, so a larger value makes
     * losses more likely.
     */
    private val threshold = ConfigAccessor.sectionHDefault
    internal lateinit var binding: PrizeBinding
    private var timer: CountDownTimer? = null
    /**
     * Null until the first spin click; every branch of onSpinClick sets it except the
     * not-enough-cash branch, and onSpinFinished reads it.
     */
    private var won: Boolean? = null
    /**
     * True from spin click to spin end; onDismissClick returns early while it is set.
     */
    private var busy=false
    public override fun getLayoutId(): Int {
        return R.layout.activity_prize
    }

    override fun initView(view: View) {
        binding= PrizeBinding.bind(view)
        EventLogger.logEvent(StringLookup.decode(""))
        binding.ivClose.setOnClickListener(View.OnClickListener
            { onDismissClick(it) })
        // The currency symbol comes from the country config for the stored country code and
        // prefixes six of the eight labels.
        val cc = AssetStatsManager.countryCode
        val sym = CountryConfig.forCountry(cc).currencySymbol()
        val prize: List<String> = listOf(
            sym +StringLookup.decode(""),
            StringLookup.decode(""),
            sym +StringLookup.decode(""),
            sym +StringLookup.decode(""),
            sym +StringLookup.decode(""),
            sym +StringLookup.decode(""),
            StringLookup.decode(""),
            sym +StringLookup.decode(""))
        // Read once per initView with default true, so a first spin with nothing stored wins;
        // onSpinFinished stores false after such a win.
        val orRateFixed=MmkvStore.getBoolean(StringLookup.decode(""), true)
        binding.prizeWheel.setPrizeList(prize)
        binding.prizeWheel.setOnBtnClickListener(object : SpinnerAdapter.SpinnerCallback<Void?> {
            override fun onSpinClick() {
                busy=true
                EventLogger.logEvent(StringLookup.decode(""))
                // The draw decides the outcome in the last branch and, by parity, which of two
                // labels is shown: an even draw picks index 1 or 3, an odd one index 6 or 4.
                val random = RandomHelper.randomInRange(1, 10)
                // Branch order matters: a false win check forces a loss even when the fixed flag
                // is true, and the fixed flag forces a win before cash is checked.
                val countryUse = TaskRepository.isWinEnabled()
                if (!countryUse) {
                    won = false
                    if (random % 2 == 0) {
                        binding.prizeWheel.setWin(prize.get(1))
                    } else {
                        binding.prizeWheel.setWin( prize.get(6))
                    }
                } else if (orRateFixed) {
                    won = true
                    Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") +random)
                    if (random % 2 == 0) {
                        binding.prizeWheel.setWin(prize.get(3))
                    } else {
                        binding.prizeWheel.setWin( prize.get(4))
                    }
                } else if (!isCashEnough) {
                    Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                    won = false
                    if (random % 2 == 0) {
                        binding.prizeWheel.setWin( prize.get(1))
                    } else {
                        binding.prizeWheel.setWin( prize.get(6))
                    }
                } else {
                    Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                    // Example: with threshold 3, draws 1 to 3 lose and 4 to 10 win, showing label
                    // 3 for even draws and label 4 for odd ones.
                    if (random <= threshold) {
                        won = false
                        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") +random)
                        if (random % 2 == 0) {
                            binding.prizeWheel.setWin(prize.get(1))
                        } else {
                            binding.prizeWheel.setWin( prize.get(6))
                        }
                    } else {
                        won = true
                        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + random)
                        if (random % 2 == 0) {
                            binding.prizeWheel.setWin(prize.get(3))
                        } else {
                            binding.prizeWheel.setWin(prize.get(4))
                        }
                    }
                }
            }

            override fun onSpinFinished(giftName: Void?) {
                busy=false
                // won is set only in onSpinClick, so this expects the wheel to call onSpinFinished
                // after onSpinClick.
                if (won!!) {
                    if (orRateFixed) {
                        MmkvStore.putBoolean(StringLookup.decode(""), false)
                    }
                    // The stored long becomes the CashRewardDialog amount; closeWithWin dismisses
                    // this dialog before the new one is shown.
                    val value = MmkvStore.getLong(StringLookup.decode(""), 0L)
                    closeWithWin()

                    val dialog = CashRewardDialog(activity, value)
                    // dismissListener fires only when the cash dialog calls back, never on the
                    // loss path.
                    dialog.setCallback {
                        dismissListener?.invoke()
                        dismiss()
                    }
                    dialog.show(activity)
                    EventLogger.logEventWithValue(
                        StringLookup.decode(""),
                        StringLookup.decode(""),
                        StringLookup.decode("")
                    )
                } else {
                    EventLogger.logEventWithValue(
                        StringLookup.decode(""),
                        StringLookup.decode(""),
                        StringLookup.decode("")
                    )
                    // Each callback closes the dialog through closeWithWin, so a loss still
                    // reports true to resultListener.
                    RewardClaimLoader.load(activity, object : RewardClaimLoader.LoadCallback() {
                        override fun onClaimSuccess() {
                            closeWithWin()
                            listener?.onClaimSuccess()
                        }

                        override fun onClaimFallback() {
                            closeWithWin()
                            listener?.onClaimFallback()
                        }

                        override fun onRewardGranted() {
                            closeWithWin()
                            listener?.onRewardGranted()
                        }

                        override fun onClaimDismissed() {
                            super.onClaimDismissed()
                            closeWithWin()
                        }
                    })
                }
            }
        })
        startCountdown()
    }

    /**
     * Cancels and clears the timer before dismissing so onFinish cannot dismiss again later.
     */
    fun closeWithWin() {
        resultListener?.invoke(true)
        val countDownTimer = timer
        countDownTimer?.cancel()
        timer=null
        dismiss()
    }

    fun startCountdown() {
        // l is the stored deadline minus now; at zero or below no timer starts. Example: a
        // deadline 90000 ms ahead gives a 90-second timer ticking each second.
        val l = MmkvStore.getLong(StringLookup.decode(""), 0L) - System.currentTimeMillis()
        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") +l)
        if (l > 0L) {
            // 0 is View.VISIBLE; onFinish sets 4, View.INVISIBLE, which keeps the row's space.
            binding.llCountdown.setVisibility(0)
            val timeMillis = l
            timer = object : CountDownTimer(timeMillis, 1000L) {
                override fun onFinish() {
                    binding.tvCountdown.setText("")
                    binding.llCountdown.setVisibility(4)
                    // Dismisses only while the dialog is showing and the activity is neither
                    // finishing nor destroyed.
                    if (isShowing && !activity.isDestroyed && !activity.isFinishing) {
                        dismiss()
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Example: 125000 ms left gives 125 seconds, so minutes is 2 and the seconds
                    // part is 5, placed after the minutes in the text.
                    val allSeconds = millisUntilFinished / 1000
                    val minutes =allSeconds / 60
                    var display = ""
                    var seconds ="" + (allSeconds % 60)
                    display =if (seconds.toLong() >= 10) seconds else "" + seconds
                    val h: TextView =binding.tvCountdown
                    if (h != null) {
                        display = "" + minutes + "" + display
                        h.setText(display)
                    }
                }
            }.start()
        }
    }

    private fun onDismissClick(view: View) {
        if(busy){
            return
        }
        val countDownTimer = timer
        countDownTimer?.cancel()
        timer=null
        // Reports true if a spin picked an outcome and false if the user closes without spinning.
        resultListener?.invoke(won!=null)
        dismiss()
    }

    /**
     * Evaluated on each read, so the cash check reflects the moment of the spin.
     */
    private val isCashEnough: Boolean
        private get() = CashHelper.hasEnoughCash()
}
