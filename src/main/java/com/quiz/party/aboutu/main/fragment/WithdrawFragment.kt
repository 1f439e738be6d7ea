/*
 * Shows the user's id, coin count, cash value and rate, and lets the user pick one withdraw option
 * and submit it. initView builds one of two layouts: without full mode a two-column OptionAdapter
 * grid, otherwise separate cash and coupon WithdrawAdapter grids filled from
 * CashHelper.getOptions(). Picking an item in one grid clears the selection in the other and
 * refreshes the requirement hints. submitWithdraw checks balance, progress, watched videos and
 * coins in that order before calling CashHelper, and each success dialog's action opens a redeem
 * link, loads withdraw records or shows a rewarded ad. A one-time guide animation moves from the
 * list to the button and is tracked by hasPendingWithdraw and a stored flag.
 */
package com.quiz.party.aboutu.main.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.app.BaseApplication
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.quiz.party.aboutu.main.WebviewAct
import com.quiz.party.aboutu.main.view.WrapperGridLayoutManager
import com.quiz.party.aboutu.main.withdraw.CashHelper
import com.quiz.party.aboutu.main.withdraw.adapter.SelectManager
import com.prirato.base.CommonCallback
import com.prirato.sdk.core.ad.AdPlacement
import com.prirato.sdk.core.option.OptionAdapter
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.base.BaseFragment
import com.prirato.sdk.core.config2.TierConfigPrimary
import com.prirato.sdk.core.config2.TierConfigSecondary
import com.prirato.sdk.core.databinding.FragmentWithdrawBinding
import com.prirato.sdk.core.databinding.ItemWithdrawBinding
import com.prirato.sdk.core.dialog2.BonusDialog
import com.prirato.sdk.core.dialog2.MessageDialog
import com.prirato.sdk.core.dialog2.NoticeDialog
import com.prirato.sdk.core.dialog2.PromptDialog
import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.config.TaskRepository
import com.prirato.sdk.core.offerwall.HandlerHolder
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.offerwall.ReviewHelper
import com.prirato.sdk.core.offerwall.cancelPulseAnimation
import com.prirato.sdk.core.offerwall.startPulseAnimation
import com.prirato.sdk.core.offerwall.toast
import com.prirato.sdk.core.video.VideoTaskManager
import com.prirato.strategy.base.bean.StrategyWithdrawRecord
import com.prirato.strategy.normal.bean.NormalAssetStock
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlinx.coroutines.flow.collectLatest

class WithdrawFragment : BaseFragment() {

    companion object {}

    /**
     * The layout is given as a raw resource id, and initView binds it with
     * FragmentWithdrawBinding, so that layout must contain every view the binding expects.
     */
    override fun getLayoutId(): Int = 2131558554

    override fun initData() {}

    override fun initView(view: View) {
        // binding is lateinit and first set here, so initView must run before any other method
        // that touches the views, including onStop through updateViewVisibility.
        binding = FragmentWithdrawBinding.bind(view)
        // The launch source is optional; it is logged and reported only when the argument is
        // present.
        arguments?.getString(StringLookup.decode(""))?.let { from ->
            Logger2.log(StringLookup.decode("") + from)
            EventLogger.logEvent(StringLookup.decode(""), mapOf(StringLookup.decode("") to from))
        }
        // launchWhenResumed suspends collection while the fragment is not resumed, and
        // collectLatest drops the handling of an older stats value when a newer one arrives. Each
        // emission rewrites all four header texts and looks up the country config again.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            BaseApplication.instance.userRepository.getUserStats().collectLatest { userStats ->
                val config = CountryConfig.forCountry(AssetStatsManager.countryCode)
                val currency = config.currencySymbol()
                binding.tvUserId.text = userStats.getUserId()
                binding.tvCoins.text = getString(2131952462, userStats.getFirstCount())
                binding.tvCash.text = currency + config.formatCash(userStats.getSecondCount())
                // The rate text joins the raw rate, a decoded separator, the currency symbol, a
                // space and the country-formatted rate.
                binding.tvRate.text = userStats.getRate().toString() + StringLookup.decode("") + currency + " " +
                        config.formatRate(userStats.getRate())
            }
        }

        binding.btnRecords.setOnClickListener {
            findNavController().navigate(R.id.action_withdraw_to_wrapper)
        }
        // Tapping the id copies the shown id text to the clipboard as plain text, then toasts the
        // copy message formatted with that same text.
        binding.tvUserId.setOnClickListener {
            val text = binding.tvUserId.text
            val clip = ClipData.newPlainText(StringLookup.decode(""), text)
            val clipboardManager = requireContext().getSystemService(StringLookup.decode("")) as ClipboardManager
            clipboardManager.setPrimaryClip(clip)
            String.format(
                Locale.getDefault(),
                getString(R.string.strategy_copy),
                text
            ).toast()
        }

        // Without full mode the help icon, both WithdrawAdapter grids, their titles and hints are
        // hidden, and only the option grid is shown. The return skips all full-mode setup below,
        // so the cash and coupon listeners, the options observer and the guide are never set up in
        // this mode.
        if (!TaskRepository.isFullMode()) {
            val sc = CountryConfig.forCountry(AssetStatsManager.countryCode)
            binding.ivHelp.isVisible = false
            binding.rvCash.isVisible = false
            binding.layoutCashHint.isVisible = false
            binding.cashTitle.isVisible = false
            binding.couponTitle.isVisible = false
            binding.rvCoupon.isVisible = false
            binding.layoutCouponHint.isVisible = false

            binding.rvOptions.isVisible = true
            binding.rvOptions.layoutManager = WrapperGridLayoutManager(context, 2)
            val adapter = OptionAdapter(sc.walletOptions())
            binding.rvOptions.adapter = adapter
            SelectManager().attach(adapter)
            binding.rvOptions.isNestedScrollingEnabled = false
            binding.rvOptions.setHasFixedSize(true)

            // This button submits directly, without hiding the guide first as the full-mode button
            // does.
            binding.btnWithdraw.setOnClickListener { submitWithdraw() }
            return
        } else {
            binding.ivHelp.isVisible = true
            val country = AssetStatsManager.countryCode
            val sc = CountryConfig.forCountry(country)
            // The help icon depends on the country tier: the primary tier shows a dot and opens
            // the withdraw history, and the secondary tier opens WebviewAct. For any other config
            // type the icon stays visible with no click action.
            when (sc) {
                is TierConfigPrimary -> {
                    binding.ivHelp.setImageResource(R.drawable.home_how_it_works)
                    binding.ivHelpDot.setImageResource(R.drawable.ic_withdraw_rules_point)
                    binding.ivHelpDot.visibility = View.VISIBLE
                    binding.ivHelp.setOnClickListener {
                        findNavController().navigate(R.id.action_withdraw_to_withdrawHistory)
                    }
                }

                is TierConfigSecondary -> {
                    binding.ivHelp.setImageResource(R.drawable.ic_withdraw_help)
                    binding.ivHelp.setOnClickListener {
                        requireActivity().also {
                            WebviewAct.start(it, "", StringLookup.decode(""), 0)
                        }
                    }
                }
            }

            binding.rvOptions.isVisible = false
            // Both grids use three columns and turn off nested scrolling, so they scroll with the
            // outer container instead of on their own.
            binding.rvCash.adapter = cashAdapter
            binding.rvCash.layoutManager =
                WrapperGridLayoutManager(context, 3)
            binding.rvCash.isNestedScrollingEnabled = false
            binding.rvCash.setHasFixedSize(true)
            // Reading the lazy listener here creates it. Each listener clears the other adapter's
            // selection before the hints update.
            cashAdapter.setOnItemClickListener(cashSelectListener)

            binding.rvCoupon.adapter = couponAdapter
            binding.rvCoupon.isNestedScrollingEnabled = false
            binding.rvCoupon.layoutManager = WrapperGridLayoutManager(context, 3)
            binding.rvCoupon.setHasFixedSize(true)
            couponAdapter.setOnItemClickListener(couponSelectListener)

            // Passing ignoreTypes as true hides both guides and clears hasPendingWithdraw before
            // the submit checks run.
            binding.btnWithdraw.setOnClickListener {
                updateViewVisibility(2, true)
                submitWithdraw()
            }
            // Observed with viewLifecycleOwner, so updates stop with the view. Each emission
            // replaces both lists, while each adapter keeps its selectedPosition, so a selection
            // stays on the same index in the new list.
            CashHelper.getOptions().observe(viewLifecycleOwner) { cp ->
                cashAdapter.setItems(cp.getCashItems())
                couponAdapter.setItems(cp.getCouponItems())
            }
            // The guide is pending only while the stored flag is false, which is also the default
            // when nothing is stored. updateViewVisibility writes true the first time it shows a
            // guide. Example: on the first open the flag is missing, so the value is false,
            // pending becomes true and the select guide appears. On later opens the flag is true
            // and no guide is shown.
            hasPendingWithdraw = !MmkvStore.getBoolean(StringLookup.decode(""), false)
            updateViewVisibility(1)
        }
    }

    /**
     * The two adapters are separate instances, so cash and coupon each keep their own list,
     * selection and countdown timer.
     */
    private val cashAdapter by lazy { WithdrawAdapter() }
    private val couponAdapter by lazy { WithdrawAdapter() }
    private val cashSelectListener by lazy {
        CashItemSelectAction(this)
    }
    private val couponSelectListener by lazy {
        CouponItemSelectAction(this)
    }
    /**
     * True while the guide should still move between the list and the button. It is cleared by
     * updateViewVisibility when ignoreTypes or review mode applies.
     */
    private var hasPendingWithdraw = false
    private lateinit var binding: FragmentWithdrawBinding

    /**
     * Leaving the screen hides both guides and clears the pending state for this view.
     */
    override fun onStop() {
        super.onStop()
        updateViewVisibility(2, true)
    }

    /**
     * The select actions call this with exactly one non-null position and item pair. The other
     * pair is null, which hides its hint layout and gives it an empty hint text.
     */
    private fun updateSelectionHints(
        couponPosition: Int?,
        couponItem: CashHelper.WithdrawItem?,
        cashPosition: Int?,
        cashItem: CashHelper.WithdrawItem?
    ) {
        // The coupon item takes precedence for the logged task id. A decoded default is logged
        // when both items are null.
        val d = couponItem ?: cashItem
        EventLogger.logEvent(
            StringLookup.decode(""), mapOf(
                StringLookup.decode("") to (d?.getTaskId() ?: StringLookup.decode(""))
            )
        )

        // Selecting an item moves a pending guide from the list to the withdraw button.
        updateViewVisibility(2)
        val videoCount = VideoTaskManager.getWatchedCount()
        // Reads the current value of the stats flow directly rather than waiting for the
        // collector.
        val uStat = BaseApplication.instance.userRepository.getUserStats().value.getFirstCount()
        val curr = CashHelper.getCurrentProgress()
        binding.layoutCashHint.isVisible = cashPosition != null
        binding.tvCashHint.text =
            getWithdrawHint(cashPosition, cashItem, curr, videoCount, uStat)
        binding.layoutCouponHint.isVisible = couponPosition != null
        binding.tvCouponHint.text = getWithdrawHint(couponPosition, couponItem, curr, videoCount, uStat)
    }

    // Shows the one-time guide animation on the list (tag 1) or on the withdraw button (tag 2).
    private fun updateViewVisibility(tag: Int, ignoreTypes: Boolean = false) {
        // ignoreTypes or review mode always hides both guides and stops their pulses. Otherwise,
        // only while pending, tag 1 shows the select guide and any other tag shows the submit
        // guide. Each guide shown logs an event and pulses, while the other one stops. When
        // nothing is pending, nothing changes.
        if (ignoreTypes || BaseApplication.isReviewMode()) {
            hasPendingWithdraw = false
            binding.ivSelectGuide.isVisible = false
            binding.ivSubmitGuide.isVisible = false
            cancelPulseAnimation(binding.ivSelectGuide)
            cancelPulseAnimation(binding.ivSubmitGuide)
        } else if (hasPendingWithdraw) {
            // Writes the flag on every pending call. The in-memory state stays true, so the guide
            // keeps moving within this view until it is cleared.
            MmkvStore.putBoolean(StringLookup.decode(""), true)
            binding.ivSelectGuide.visibility = if (tag == 1) View.VISIBLE else View.GONE
            if (binding.ivSelectGuide.visibility == View.VISIBLE) {
                EventLogger.logEvent(StringLookup.decode(""))
            }
            binding.ivSubmitGuide.visibility =
                if (binding.ivSelectGuide.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (binding.ivSubmitGuide.visibility == View.VISIBLE) {
                EventLogger.logEvent(StringLookup.decode(""))
            }

            if (binding.ivSelectGuide.visibility == View.VISIBLE) {
                startPulseAnimation(binding.ivSelectGuide)
                cancelPulseAnimation(binding.ivSubmitGuide)
            } else {
                startPulseAnimation(binding.ivSubmitGuide)
                cancelPulseAnimation(binding.ivSelectGuide)
            }
        }
    }

    // Lists the requirements of the selected item, one per line.
    private fun getWithdrawHint(
        position: Int?,
        i: CashHelper.WithdrawItem?,
        curr: Int,
        cashVideoCount: Int,
        cashStat: Int
    ): String {

        // A missing selection gives an empty hint. This is how the non-selected grid's hint is
        // blanked.
        if (position == null || i == null) {
            return ""
        }
        val builder: StringBuilder = StringBuilder();
        // A progress line appears only when more than one is required. An item that requires 1
        // gets no progress line.
        if (i.getRequiredProgress() > 1) {
            val str =
                getString(R.string.strategy_withdraw_to_lessthen)
                .format(i.getRequiredProgress().toString(), curr.toString())
            builder.append(str + "\n")
        }
        if (i.getRequiredVideos() > 0) {
            val str =
                getString(R.string.strategy_withdraw_times_lessthen)
                .format(i.getRequiredVideos().toString(), cashVideoCount.toString())
            builder.append(str + "\n")
        }

        // The coin line waits until progress and videos are both satisfied. Example: required
        // progress 3 with a current value of 2 shows the progress line but no coin line, even if
        // coins are short.
        if (i.getRequiredCoins() > 0 && curr >= i.getRequiredProgress() && cashVideoCount >= i.getRequiredVideos()) {
            val str =
                getString(R.string.strategy_withdraw_limit_lessthen)
                .format(i.getRequiredCoins().toString(), cashStat.toString())
            builder.append(str + "\n")
        }
        // Countdown items add a subsidy line. The amount is truncated by toInt, so 2.9 is shown as
        // 2.
        if (i.getType() == CashHelper.Types.COUNTDOWN) {
            val currency = CountryConfig.forCountry(AssetStatsManager.countryCode).currencySymbol()
            builder.append(
                String.format(
                    getString(R.string.strategy_withdraw_subsidy_lessthen),
                    currency + i.getAmount().toInt()
                ) + "\n"
            )
        }
        var _str = builder.toString()
        // Every appended line ends in a newline, so only the final one is removed. Example:
        // "A\nB\n" becomes "A\nB".
        if (!TextUtils.isEmpty(_str)) {
            _str = _str.substring(0, _str.length - 1)
        }
        return _str
    }

    private fun submitWithdraw() {
        // The cash selection wins over the coupon selection. The select actions clear the opposite
        // adapter, so normally only one of them is set.
        val item = cashAdapter.getSelectedItem() ?: couponAdapter.getSelectedItem()

        // The balance is read from a stat key chosen by whether the item is a BOND. A missing
        // item, a short balance or review mode all lead to the final branch, which offers a way to
        // the video screen.
        if (item != null && AssetStatsManager.getStatByKey(
                StringLookup.decode(if (item.getAssetsType() === CashHelper.AssetsTypes.BOND) "" else "")
            ) >= item.getCost() && !BaseApplication.isReviewMode()
        ) {
            val curr = CashHelper.getCurrentProgress()
            // The requirements are checked in a fixed order: progress, then videos, then coins.
            // Only the first one that fails is reported, with a toast or a dialog and a logged
            // event, and the method returns without withdrawing.
            if (curr < item.getRequiredProgress()) {
                val _str = getString(2131952129)
                    .format(item.getRequiredProgress().toString())
                _str.toast()
                EventLogger.logEvent(
                    StringLookup.decode(""), mapOf(
                        StringLookup.decode("") to item.getTaskId(),
                        StringLookup.decode("") to StringLookup.decode("")
                    )
                )

                return
            }
            if (VideoTaskManager.getWatchedCount() < item.getRequiredVideos()) {
                MessageDialog(
                    requireActivity(),
                    getString(R.string.exit_common_tips),
                    getString(R.string.strategy_withdraw_times_alert).format(item.getRequiredVideos())
                ).show(requireActivity())
                EventLogger.logEvent(
                    StringLookup.decode(""), mapOf(
                        StringLookup.decode("") to item.getTaskId(),
                        StringLookup.decode("") to StringLookup.decode("")
                    )
                )
                return
            }
            val uStat = BaseApplication.instance.userRepository.getUserStats().value.getFirstCount()
            if (uStat < item.getRequiredCoins()) {
                val _hint: String = getString(R.string.strategy_withdraw_real_limit_lessthen)
                val _str = _hint.format(item.getRequiredCoins().toString())
                _str.toast()
                EventLogger.logEvent(
                    StringLookup.decode(""), mapOf(
                        StringLookup.decode("") to item.getTaskId(),
                        StringLookup.decode("") to StringLookup.decode("")
                    )
                )
                return
            }

            val countryCode = AssetStatsManager.countryCode
            Logger2.log(StringLookup.decode("") + item)
            // AMAZON items use a separate call whose success gives a URL. Every other type goes
            // through the general withdraw call with country, channel and amount.
            when (item.getType()) {
                CashHelper.Types.AMAZON -> {
                    CashHelper.withdrawAmazon(
                        requireActivity(), item.getTaskId(),
                        object : CommonCallback<String> {
                            // The failure reason is logged as the code joined directly with the
                            // message, then a generic error dialog is shown.
                            override fun onFailed(code: Int, msg: String?) {
                                EventLogger.logEvent(
                                    StringLookup.decode(""), mapOf(
                                        StringLookup.decode("") to item.getTaskId(),
                                        StringLookup.decode("") to (code.toString() + msg)
                                    )
                                )

                                MessageDialog(
                                    requireActivity(),
                                    getString(R.string.provide_something_sth_wrong),
                                    getString(R.string.strategy_cashout_something_sth_go_wrong)
                                ).show(requireActivity())
                            }

                            override fun onSuccess(url: String?) {
                                ReviewHelper.requestReview(requireActivity(), 1)
                                EventLogger.logEvent(
                                    StringLookup.decode(""), mapOf(
                                        StringLookup.decode("") to item.getTaskId()
                                    )
                                )
                                // The dialog's open time is passed on so that, with no URL, the
                                // record lookup waits until five seconds after this moment.
                                val openTime = System.currentTimeMillis()
                                BonusDialog(
                                    requireActivity(),
                                    CashHelper.formatCost(item.getCost().toInt()),
                                    WithdrawDialogAction(url, this@WithdrawFragment, openTime, item)
                                ).show(requireActivity())
                            }
                        })
                }
                else -> {
                    CashHelper.withdraw(
                        countryCode,
                        requireActivity(),
                        item.getTaskId(),
                        item.getChannel(),
                        item.getAmount(),
                        object : CommonCallback<NormalAssetStock> {
                            // Unlike the AMAZON failure path, this failure path shows the error
                            // dialog without logging an event.
                            override fun onFailed(code: Int, msg: String?) {
                                MessageDialog(
                                    requireActivity(),
                                    getString(R.string.provide_something_sth_wrong),
                                    getString(R.string.strategy_cashout_something_sth_go_wrong)
                                ).show(requireActivity())
                            }

                            override fun onSuccess(t: NormalAssetStock?) {
                                ReviewHelper.requestReview(requireActivity(), 1)
                                // The icon depends on whether the item is a BOND. Closing the
                                // dialog shows a rewarded ad through RewardAdAction.
                                PromptDialog(
                                    requireActivity(),
                                    if (item.getAssetsType() === CashHelper.AssetsTypes.BOND)
                                        R.drawable.withdraw_cashout_withdraw_icon
                                    else R.drawable.complete_active,
                                    CashHelper.formatAmount(item.getAmount(), 2)
                                ).apply {
                                    this.setOnCloseAction(RewardAdAction(this@WithdrawFragment))
                                }.show(requireActivity())
                            }

                        })
                }
            }
        } else {
            NoticeDialog(requireActivity()) {
                findNavController().navigate(R.id.action_withdrawFragment_to_videoFragment)
            }.show(requireActivity())

            EventLogger.logEvent(
                StringLookup.decode(""), mapOf(
                    StringLookup.decode("") to (item?.getTaskId() ?: ""),
                    StringLookup.decode("") to StringLookup.decode("")
                )
            )
        }
    }

    /**
     * Implemented as a function-type class so it can be passed as the adapter's click callback.
     * The adapter calls it before updating its own selection.
     */
    class CouponItemSelectAction(private val fragment: WithdrawFragment) : (Int, CashHelper.WithdrawItem) -> Unit {

        override fun invoke(position: Int, item: CashHelper.WithdrawItem): Unit {
            // Clearing the cash selection keeps at most one item selected across both grids, which
            // submitWithdraw relies on to pick the item.
            fragment.cashAdapter.setSelectedPosition(null)
            fragment.updateSelectionHints(position, item, null, null)
            return Unit
        }
    }

    class CashItemSelectAction(private val fragment: WithdrawFragment) : (Int, CashHelper.WithdrawItem) -> Unit {

        override fun invoke(position: Int, item: CashHelper.WithdrawItem): Unit {
            fragment.couponAdapter.setSelectedPosition(null)
            fragment.updateSelectionHints(null, null, position, item)
            return Unit
        }
    }

    class RewardAdAction(private val fragment: WithdrawFragment) : () -> Unit {

        override fun invoke(): Unit {
            // Shows a rewarded ad for the reward placement, passing null as the last argument.
            AdManager.showRewarded(fragment.requireActivity(), AdPlacement.getRewardPlacement(), null)
        }
    }

    /**
     * Runs when the BonusDialog's action fires, holding the optional redeem URL, the owning
     * fragment, the dialog's open time and the withdrawn item.
     */
    class WithdrawDialogAction(
        private val s: String?,
        private val fragment: WithdrawFragment,
        private val l: Long,
        private val ref: CashHelper.WithdrawItem) : () -> Unit {
        override  fun invoke() {
            // A non-empty URL from the withdraw call is opened at once. Otherwise the redeem link
            // is looked up in the withdraw records.
            if (!TextUtils.isEmpty(s)) {
                Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + s)
                fragment.openUri(s)
            }else{
                // Waits until at least five seconds have passed since the dialog opened
                val diff = max(0L, 5000 - (System.currentTimeMillis() - l))
                // Example: an action 2000 ms after the dialog opened gives 5000 - 2000 = 3000 ms
                // of delay. One after 7000 ms gives a negative value, which max clamps to 0, so
                // the lookup is posted at once.
                Logger2.log(StringLookup.decode("") + diff + StringLookup.decode(""))
                HandlerHolder.postToMainDelayed({
                    CashHelper.getWithdrawRecords(WithdrawRecordCallback(fragment, ref))
                }, diff.toLong())
            }

        }

    }

    /**
     * Finds the redeem link for the withdrawn item among the user's records, falling back to the
     * withdraw history screen.
     */
    class WithdrawRecordCallback(private val fragment: WithdrawFragment, private val ref: CashHelper.WithdrawItem) :
        CommonCallback<List<StrategyWithdrawRecord>> {
        override fun onSuccess(t: List<StrategyWithdrawRecord>?) {
            // The lookup can finish after the fragment is gone, so nothing is done then.
            if (!fragment.isAdded) return
            if (t.isNullOrEmpty()) {
                fragment.findNavController().navigate(R.id.action_withdraw_to_withdrawHistory)
                return
            }
            // The first record whose withdrawTaskId matches the item's task id and has a non-empty
            // redeem URL is opened. If no record qualifies, the history screen opens instead.
            for (r in t) {
                val url = CashHelper.getRedeemUrl(r)
                if (TextUtils.equals(
                        r.withdrawTaskId, ref.getTaskId()
                    ) && !TextUtils.isEmpty(url)
                ) {
                    fragment.openUri(url)
                    return
                }
            }
            fragment.findNavController().navigate(R.id.action_withdraw_to_withdrawHistory)
        }

        override fun onFailed(code: Int, msg: String?) {
            // The error dialog is posted to the main thread, and it is skipped if the fragment is
            // detached by the time it runs.
            HandlerHolder.postToMain {
                if (!fragment.isAdded) return@postToMain
                MessageDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.exit_common_tips),
                    fragment.getString(R.string.strategy_something_sth_go_wrong2)
                ).show(fragment.requireActivity())
            }
        }
    }

    /**
     * Any exception is caught and logged with its stack trace, so a null URL, a malformed one or
     * no activity to handle the intent does not crash the screen.
     */
    private fun openUri(url: String?) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(StringLookup.decode(""), uri)
            startActivity(intent)
        } catch (e: Exception) {
            Logger2.log(StringLookup.decode("") + Log.getStackTraceString(e))
        }
    }

    /**
     * A grid of withdraw items with one selected position. setItems stores the given list itself,
     * so removeItem also removes from the list the caller passed in.
     */
    class WithdrawAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * An index into items, or null for no selection. It is kept across setItems and drives the
         * ivSelected mark.
         */
        private var selectedPosition: Int? = null
        private var onItemClick: ((Int, CashHelper.WithdrawItem) -> Unit)? = null
        private var items: ArrayList<CashHelper.WithdrawItem>? = null
        /**
         * One timer per adapter. Binding a new running countdown row cancels the previous timer,
         * so only the most recently bound countdown row ticks.
         */
        private var timer: Timer? = null
        /**
         * One listener is shared by all rows and reads the row index from the view tag set in
         * onBindViewHolder. It calls onItemClick first, then redraws the whole list only when the
         * selection actually changes. Tags outside the list are ignored.
         */
        private val clickListener by lazy {
            View.OnClickListener { view ->
                val position = view.tag as? Int
                if (position != null) {
                    if (items != null && items!!.size > position) {
                        onItemClick?.invoke(position, items!![position])
                        if (selectedPosition != position) {
                            selectedPosition = position
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        // Formats the remaining time as minutes and seconds.
        private fun formatCountdown(millis: Long): CharSequence {
            // Hours are dropped. Example: 3725000 ms gives 3725000 % 3600000 = 125000, so 2
            // minutes, and 3725000 % 60000 = 5000, so 5 seconds.
            val minutes = (millis % 3600000L / 60000L).toInt()
            val seconds = (millis % 60000L / 1000L).toInt()
            return (if (minutes >= 10) minutes.toString() else "" + minutes) + "" +
                    (if (seconds >= 10) seconds.toString() else "" + seconds)
        }

        fun getSelectedItem(): CashHelper.WithdrawItem? {
            // Returns null when nothing is selected or the stored index no longer fits the current
            // list, for example after it shrank.
            if (selectedPosition != null && items != null && items!!.size > selectedPosition!!) {
                return items!![selectedPosition!!]
            }
            return null
        }

        private fun removeItem(position: Int) {
            // Out-of-range positions are ignored. Rows after the removed one keep their old tags
            // until they are bound again.
            if (position < (items?.size ?: 0) && position >= 0) {
                items?.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        fun setItems(list: ArrayList<CashHelper.WithdrawItem>) {
            items = list
            notifyDataSetChanged()
        }

        fun setSelectedPosition(position: Int?) {
            // Redraws only on a real change. Passing null clears the mark from every row.
            if (selectedPosition != position) {
                selectedPosition = position
                notifyDataSetChanged()
            }
        }

        fun setOnItemClickListener(listener: ((Int, CashHelper.WithdrawItem) -> Unit)?) {
            onItemClick = listener
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val viewHolder = holder as ViewHolder
            // Safe to force here because getItemCount reports 0 while items is null, so no row is
            // bound.
            val item = items!![position]
            val itemBinding = viewHolder.binding
            // Recycled rows may have been hidden or had their listener removed, so the tag,
            // listener and visibility are reset on every bind.
            itemBinding.root.tag = position
            itemBinding.root.setOnClickListener(clickListener)
            itemBinding.root.isVisible = true
            // A row takes one of three looks: a running countdown when the end time is set, an
            // available item, or a used-up item. Types that match none of these keep only the
            // reset state and the selection mark.
            if (item.getType() == CashHelper.Types.COUNTDOWN && item.getEndTime() != -1L) {
                // The remaining time is clamped at zero so an end time already in the past counts
                // as finished.
                val left = max(item.getEndTime() - System.currentTimeMillis(), 0L)
                itemBinding.layoutBg.setBackgroundResource(2131231125)
                itemBinding.tvTag.visibility = View.VISIBLE
                itemBinding.tvTag.setBackgroundResource(2131231126)
                itemBinding.tvTag.setPadding(0, 0, 0, 0)
                itemBinding.tvTag.setTextColor(Color.parseColor(StringLookup.decode("")))
                itemBinding.tvAmount.text = CashHelper.formatAmount(item.getAmount(), 2)
                itemBinding.tvAmount.setTextColor(Color.parseColor(StringLookup.decode("")))
                // With at least a second left, a timer ticks every 1000 ms starting at once. Each
                // tick computes the remaining time on the timer thread and updates the row on the
                // main thread. Example: 3500 ms left shows the countdown at about 3500, 2500 and
                // 1500, and the next tick at about 500 removes the item.
                if (left >= 1000L) {
                    timer?.cancel()
                    val newTimer = Timer()
                    timer = newTimer
                    newTimer.schedule(object : TimerTask() {
                        override fun run() {
                            val remaining = item.getEndTime() - System.currentTimeMillis()
                            HandlerHolder.postToMain {
                                if (remaining <= 1000L) {
                                    CashHelper.refreshOptions()
                                    // Removes by the position captured when this row was bound,
                                    // then hides the row and stops the timer.
                                    removeItem(position)
                                    itemBinding.tvTag.text = StringLookup.decode("")
                                    itemBinding.root.isVisible = false
                                    timer?.cancel()
                                } else {
                                    itemBinding.tvTag.text = formatCountdown(remaining)
                                }
                            }
                        }
                    }, 0L, 1000L)
                } else {
                    // Less than a second left: the options are refreshed and the row is hidden
                    // without starting a timer.
                    CashHelper.refreshOptions()
                    itemBinding.root.isVisible = false
                }
            } else {
                val type = item.getType()
                // STUB items always look available, while DEFAULT and AMAZON items look available
                // only while they have remaining times.
                if (((type == CashHelper.Types.DEFAULT || item.getType() == CashHelper.Types.AMAZON) &&
                            item.getRemainingTimes() > 0) || item.getType() == CashHelper.Types.STUB
                ) {
                    itemBinding.layoutBg.setBackgroundResource(2131231123)
                    itemBinding.tvTag.visibility = View.GONE
                    itemBinding.tvAmount.text = CashHelper.formatAmount(item.getAmount(), 2)
                    itemBinding.tvAmount.setTextColor(Color.parseColor(StringLookup.decode("")))
                } else if ((item.getType() == CashHelper.Types.DEFAULT || item.getType() == CashHelper.Types.AMAZON) &&
                    item.getRemainingTimes() <= 0
                ) {
                    // Used up for this period: not selectable
                    itemBinding.root.setOnClickListener(null)
                    itemBinding.layoutBg.setBackgroundResource(2131231124)
                    itemBinding.tvTag.visibility = View.VISIBLE
                    itemBinding.tvTag.setBackgroundResource(2131231127)
                    itemBinding.tvTag.setPadding(0, 0, 0, 0)
                    itemBinding.tvTag.setTextColor(Color.parseColor(StringLookup.decode("")))
                    itemBinding.tvAmount.text = CashHelper.formatAmount(item.getAmount(), 2)
                    itemBinding.tvAmount.setTextColor(Color.parseColor(StringLookup.decode("")))
                    // The tag text depends on whether the item's frequency is DAY.
                    itemBinding.tvTag.text = itemBinding.tvTag.context.getString(
                        if (CashHelper.FrequencyTypes.DAY == item.getFrequency()) 2131952314 else 2131952467
                    )
                }
            }
            // Every bind sets the selection mark, so notifyDataSetChanged moves it to the new
            // selection.
            itemBinding.ivSelected.isVisible = selectedPosition == position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated without a parent, so the item root's layout parameters from XML are not
            // applied.
            val itemBinding = ItemWithdrawBinding.inflate(LayoutInflater.from(parent.context))
            return ViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        /**
         * Keeps the item binding so onBindViewHolder can reach the row's views directly.
         */
        class ViewHolder(val binding: ItemWithdrawBinding) : RecyclerView.ViewHolder(binding.root)
    }

}
