/*
 * Runs a reward screen with three parts: a task list whose claim buttons unlock once a fixed
 * reward count reaches each task's target, a row of bobbing icons that each play a rewarded ad for
 * one of two reward kinds, and balance and tier texts that follow the user-stats flow. loadData
 * reads the two point budgets and the stored claim count for each icon kind, and the icon styles
 * are chosen from those numbers. initView binds the views, wires the clicks, starts the
 * animations, collects stats while resumed and posts a delayed interstitial check, which onStop
 * removes. The busy flag, held during a task claim, makes that check do nothing.
 */
package com.quiz.party.aboutu.main.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.app.BaseApplication
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.quiz.party.aboutu.main.MainActivity
import com.quiz.party.aboutu.main.withdraw.CashHelper
import com.prirato.sdk.core.ad.AdCallback
import com.prirato.sdk.core.ad.AdPlacement
import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.base.BaseFragment
import com.prirato.sdk.core.config.ConfigAccessor
import com.prirato.sdk.core.config.TaskRepository
import com.prirato.sdk.core.data.TaskItem
import com.prirato.sdk.core.offerwall.AdTimeHelper
import com.prirato.sdk.core.offerwall.HandlerHolder
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.offerwall.RandomHelper
import com.prirato.sdk.core.offerwall.startPrimaryFly
import com.prirato.sdk.core.offerwall.startSecondaryFly
import com.prirato.sdk.core.offerwall.dpToPx
import com.prirato.sdk.core.offerwall.toast
import com.prirato.sdk.core.quiz.QuizProgress
import com.prirato.sdk.core.reward.RewardClaimLoader
import com.prirato.sdk.core.stats.AssetStatsManager
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.ui.FragmentMissionBinding
import kotlinx.coroutines.flow.collect
import kotlin.random.Random

class MissionFragment : BaseFragment() {

    /**
     * Process-wide flag that this class only ever sets to true, when a task claim or an icon claim
     * begins.
     */
    companion object {
        /** 奖励领取标记 */
        @JvmField
        var rewardClaimed = false
        fun setRewardClaimed(v: Boolean) { rewardClaimed = v }
    }

    /**
     * Assigned in initView, so any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMissionBinding

    /** 总点数缓存 */
    var totalPoints = 0
    /** 当前点数缓存 */
    var currentPoints = 0

    /**
     * Stored count of type-1 icon rewards, drawn from the totalPoints budget; claimReward
     * increments and persists it after a fallback reward.
     */
    private var adCount = 0
    /**
     * Stored count of type-0 icon rewards, drawn from the currentPoints budget; claimReward
     * increments and persists it after a primary reward.
     */
    private var secondCount = 0

    /** 是否繁忙状态（防连续操作） */
    private var busy = false
    /**
     * Makes the scroll-idle event fire at most once per fragment instance.
     */
    private var paging = false
    /**
     * Kept so that onStop can remove the same Runnable from the main handler.
     */
    private var pendingAdCheck: Runnable? = null

    /** 广告配置实例 */
    private val missionConfig by lazy { BaseApplication.getRewardConfig() }

    /** 列表适配器 */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        // The reward count is read once, when the adapter is created, so later changes don't reach
        // the list while this adapter lives. NONE mode skips locking, so the first access must
        // come from a single thread.
        MissionAdapter(TaskRepository.loadTasks(), QuizProgress.getRewardCount())
    }

    /**
     * Posts at most one delayed check per call. The cap uses a strict greater-than: with
     * maxAdCount 3, a stored count of 3 still schedules a check and only 4 stops it.
     */
    private fun scheduleAdCheck() {
        if (BaseApplication.isAdFree()) return
        val adShownCount = MmkvStore.getIntFromString(StringLookup.ks(""), 0)
        if (adShownCount > missionConfig.maxAdCount) return
        pendingAdCheck = Runnable { tryShowInterstitial() }
        HandlerHolder.postToMainDelayed(pendingAdCheck!!, missionConfig.firstCheckDelayMs)
    }

    /**
     * 尝试展示插屏广告
     */
    private fun tryShowInterstitial() {
        // Each guard returns quietly: a task claim is in progress, the current activity is not
        // MainActivity, ads are off, or the interval hasn't passed yet.
        if (busy) return
        if (BaseApplication.getCurrentActivityRef().get() !is MainActivity) return
        if (!missionConfig.adEnabled) return

        // Example: with adIntervalMs 60000 and the last ad shown 45000 ms ago, elapsed is 45000
        // and the check ends here.
        val elapsed = System.currentTimeMillis() - AdTimeHelper.lastAdTime()
        if (elapsed < missionConfig.adIntervalMs) return

        // If showInterstitial returns true, a new interstitial load starts at once. When the ad
        // closes, the stored shown counter goes up by one and another load begins.
        if (!(AdManager.showInterstitial(
                requireActivity(),
                AdPlacement.interstitial(),
                object : AdCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        // Read-modify-write of the stored counter that scheduleAdCheck compares
                        // against maxAdCount.
                        MmkvStore.putInt(
                            StringLookup.ks(""),
                            MmkvStore.getIntFromString(StringLookup.ks(""), 0) + 1
                        )
                        AdManager.loadInterstitial(requireActivity(), AdPlacement.interstitial(), null)
                    }
                })) == true
        ) {
            AdManager.loadInterstitial(requireActivity(), AdPlacement.interstitial(), null)
        }
    }

    /**
     * 任务项点击回调
     */
    private fun onMissionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only takeButton clicks reach this method, and position indexes the adapter's current
        // data.
        val item = adapter.getItem(position) as TaskItem
        // Compares the adapter's fixed progress with the row's target. With progress 5, a target
        // of 5 starts a claim and a target of 8 opens the survey screen.
        if (this.adapter.progress >= item.target()) {
            rewardClaimed = true
            // Stays true until one of the four claim callbacks below clears it, which keeps
            // tryShowInterstitial out until then.
            busy = true
            EventLogger.logEvent(StringLookup.ks(""), mapOf(StringLookup.ks("") to item.target().toString()))

            RewardClaimLoader.requestClaim(requireActivity(), object : RewardClaimLoader.LoadCallback() {
                // Each success callback reports the target, removes the row and plays a fly
                // animation. Success plays both animations, fallback plays the primary one and
                // granted plays the secondary one. activity?.let skips the animation when the
                // fragment is detached.
                override fun onClaimSuccess() {
                    reportStat(item.target())
                    this@MissionFragment.adapter.remove(item)
                    // 飞行动画
                    activity?.let { act ->
                        startPrimaryFly(act, binding.coinTarget, binding.primaryFlyIcon, binding.root)
                        startSecondaryFly(act, binding.coinTarget, binding.secondaryFlyIcon, binding.root)
                    }
                    busy = false
                }

                override fun onClaimFallback() {
                    this@MissionFragment.adapter.remove(item)
                    reportStat(item.target())
                    activity?.let { act ->
                        startPrimaryFly(act, binding.coinTarget, binding.primaryFlyIcon, binding.root)
                    }
                    busy = false
                }

                override fun onRewardGranted() {
                    reportStat(item.target())
                    this@MissionFragment.adapter.remove(item)
                    activity?.let { act ->
                        startSecondaryFly(act, binding.coinTarget, binding.secondaryFlyIcon, binding.root)
                    }
                    busy = false
                }

                // Dismissal clears busy but leaves the row and the stats untouched.
                override fun onClaimDismissed() {
                    busy = false
                }
            })
        } else {
            // Below the target, the user is sent to the survey screen instead.
            findNavController().navigate(R.id.surveyFragment)
        }
    }

    /**
     * 图标点击回调 -- 广告解锁
     */
    private fun onImageClick(v: View) {
        rewardClaimed = true
        // The cast holds because listeners are set only on taskContainer's children, and the icons
        // there are ImageViews.
        claimReward(v as ImageView)
    }

    /**
     * 更新任务图标显示状态
     */
    private fun updateTaskIcon(imageView: ImageView) {
        // Remaining claims across both budgets. Example: total 3, current 3, adCount 2,
        // secondCount 1 gives 3. With three icons shown nothing is removed; at 2 this icon is
        // removed; at 0 the whole container is hidden.
        val remaining = totalPoints + currentPoints - (adCount + secondCount)

        if (remaining <= 0) {
            // The plain tag holds the infinite bobbing animator from startAnimations, and it is
            // cancelled before the view goes. On the first calls from initView the tag is still
            // null.
            val animator = imageView.tag
            if (animator is ObjectAnimator) {
                animator.cancel()
                imageView.tag = null
            }
            binding.taskContainer.removeView(imageView)
            binding.taskContainer.visibility = View.GONE
            return
        }

        if (remaining < binding.taskContainer.childCount) {
            val animator = imageView.tag
            if (animator is ObjectAnimator) {
                animator.cancel()
                imageView.tag = null
            }
            binding.taskContainer.removeView(imageView)
        }

        // 判断显示样式：主要(1) / 次要(0)
        val iconType = when {
            (totalPoints - adCount) <= 0 -> 0
            (currentPoints - secondCount) > 0 -> RandomHelper.randomInRange(0, 1)
            else -> 1
        }
        // Type 0 is chosen once the type-1 budget is used up. Both budgets left means
        // RandomHelper.randomInRange(0, 1) picks, and only type-1 budget left means 1. Example:
        // total 3 with adCount 3 gives 0; current 3 with secondCount 3 and adCount 1 gives 1.
        val iconRes = if (iconType == 0) R.drawable.ic_second_task_btn else R.drawable.ic_first_task_btn
        imageView.setImageResource(iconRes)
        // Stored under a keyed tag so it doesn't clash with the animator in the plain tag.
        // claimReward reads it to pick the reward kind.
        imageView.setTag(R.id.taskContainer, iconType)
    }

    /**
     * 刷新奖励信息文字
     */
    private fun refreshRewardTexts() {
        // 先隐藏所有文字，再按条件显示
        binding.nextLevelText.visibility = View.INVISIBLE
        // Both texts are hidden first, so an early return below can't leave stale text on screen.
        binding.bestRewardText.visibility = View.INVISIBLE

        // Reads the flow's current value instead of waiting for a new emission.
        val stats = BaseApplication.instance.userRepository.getUserStats().value
        val country = stats.countryCode
        // With no tier data yet, or no country code, both texts stay hidden.
        val tiers = CashHelper.tierFlow().value ?: return

        if (TextUtils.isEmpty(country)) return

        val cfg = CountryConfig.forCountry(country)
        val balance = stats.secondCount

        // 查找下一个未完成的阶梯
        var next: CashHelper.Tier? = null
        // Takes the first tier in list order whose threshold is above the balance. Example:
        // thresholds 10, 50, 100 with a balance of 30 pick 50, and the text shows 20 left of 50.
        for (t in tiers.tiers()) {
            if (t.threshold() > balance) {
                next = t
                break
            }
        }

        // When no tier is above the balance, nextLevelText stays hidden.
        next?.let {
            val diff = (it.threshold() - balance).toDouble()
            val target = it.threshold().toDouble()
            val formatted = String.format(
                getString(R.string.cash_next_level),
                cfg.formatAmount(diff),
                cfg.formatAmount(target)
            )
            binding.nextLevelText.text = formatted
            binding.nextLevelText.visibility = View.VISIBLE
        }

        // 查找最佳可兑换奖励
        if (binding.rewardRow.visibility != View.VISIBLE) return

        // Among featured tiers that have stock and a threshold within the points, the highest
        // priority wins; with equal priority the earlier tier stays, because the comparison is
        // strict. Example: with 200 points, tiers at 100 (priority 1) and 150 (priority 3) pick
        // 150.
        val pts = stats.firstCount
        var best: CashHelper.Tier? = null
        for (t in tiers.featuredTiers()) {
            if (t.available() > 0 && t.threshold() <= pts) {
                best = if (best == null || best.priority() < t.priority()) t else best
            }
        }

        best?.let {
            binding.bestRewardText.text = String.format(
                getString(R.string.cash_best_reward),
                cfg.formatPoints(it.threshold().toDouble())
            )
            binding.bestRewardText.visibility = View.VISIBLE
        }
    }

    /**
     * 上报任务完成统计
     */
    private fun reportStat(amount: Int) {
        // Reports the amount as a string, then asks MainActivity, when that is the host, to
        // refresh its task stat.
        TaskRepository.reportEvent("$amount" + "")
        val act = activity
        if (act != null && act is MainActivity) {
            act.refreshTaskStat()
        }
    }

    override fun loadData() {
        totalPoints = ConfigAccessor.sectionFDefault
        // When tasks are off, the type-0 budget is 0, so icons become type 0 only after the type-1
        // budget runs out.
        currentPoints = if (TaskRepository.isTaskEnabled()) totalPoints else 0
        // The stored counts survive restarts, so the icon budgets carry over between sessions.
        adCount = MmkvStore.getIntFromString(StringLookup.ks(""), 0)
        secondCount = MmkvStore.getIntFromString(StringLookup.ks(""), 0)
    }

    override fun getLayoutId(): Int = R.layout.out

    override fun initView(view: View) {
        binding = FragmentMissionBinding.bind(view)

        // 任务列表
        binding.recyclerView.setAdapter(adapter)
        EventLogger.logEvent(StringLookup.ks(""))
        adapter.addChildClickViewIds(R.id.takeButton)
        // Routes clicks on each row's takeButton to onMissionClick.
        adapter.setOnItemChildClickListener { adapter, view, position -> onMissionClick(adapter, view, position) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Logs the first time scrolling comes to rest, then sets paging so it never logs
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !paging) {
                    EventLogger.logEvent(StringLookup.ks(""))
                    paging = true
                }
            }
        })

        // 任务区
        val container = binding.taskContainer
        // Every child gets a listener; updateTaskIcon may remove some of these views later.
        for (i in 0 until container.childCount) {
            val child = container[i]
            child.setOnClickListener { onImageClick(it) }
        }
        // Sets the style tag and may remove icons before startAnimations runs, so animators are
        // made only for icons that remain.
        updateTaskIcon(binding.firstTaskIcon)
        updateTaskIcon(binding.secondTaskIcon)
        updateTaskIcon(binding.thirdTaskIcon)

        binding.pointsText.setOnClickListener { openWithdraw(it) }
        binding.balanceText.setOnClickListener { openHistory(it) }

        startAnimations()

        // 响应用户状态变化
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // launchWhenResumed pauses this collection while the fragment is not resumed. The
            // balance format uses AssetStatsManager's country, while refreshRewardTexts uses the
            // country in the stats.
            BaseApplication.instance.userRepository.getUserStats().collect { stats ->
                // 余额
                val countryCode = AssetStatsManager.countryCode
                val config = CountryConfig.forCountry(countryCode)
                val formatted = config.currencySymbol() + config.formatAmount(stats.secondCount.toDouble())
                binding.balanceText.text = formatted

                // 点数区域
                if (!TaskRepository.isTaskEnabled()) {
                    // rewardRow's visibility is set before refreshRewardTexts, which shows the
                    // best-reward text only when this row is visible.
                    binding.rewardRow.visibility = View.GONE
                } else {
                    binding.rewardRow.visibility = View.VISIBLE
                    binding.pointsText.text = stats.firstCount.toString()
                }

                // 奖励信息文字刷新
                refreshRewardTexts()
            }
        }

        // 规划广告展示
        scheduleAdCheck()
    }

    override fun onStop() {
        super.onStop()
        // scheduleAdCheck is called only from initView, so a removed check is not posted again
        // until that runs once more.
        pendingAdCheck?.let { HandlerHolder.removeFromMain(it) }
    }

    private fun startAnimations() {
        val container = binding.taskContainer
        for (i in 0 until container.childCount) {
            val v = container.getChildAt(i)
            // Reuses the animator kept in the tag, so calling this again only restarts icons that
            // aren't running. A new animator moves the icon 10dp and back every 500 ms with no
            // end, after a random 1000–2999 ms delay that puts the icons out of step.
            var animator = v.tag as? ObjectAnimator
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(v, StringLookup.ks(""), v.translationY, v.translationY + 10.dpToPx()).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    startDelay = Random.nextLong(1000, 3000)
                }
                v.tag = animator
            }
            animator!!
            if (!animator.isRunning) animator.start()
        }
    }

    private fun claimReward(v: ImageView) {
        // The style tag is read before the ad and captured by the callback. A tag of 0 asks for
        // the primary reward; any other Int asks for the fallback reward.
        val tag = v.getTag(R.id.taskContainer)
        when (tag) {
            0 -> {
                EventLogger.logEvent(StringLookup.ks(""))
            }
            1 -> {
                EventLogger.logEvent(StringLookup.ks(""))
            }
        }

        // If showRewarded returns true, no reward is asked for: a rewarded ad is loaded again and
        // the network-busy toast is shown.
        if (!(AdManager.showRewarded(
                requireActivity(),
                AdPlacement.rewarded(),
                object : AdCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (tag is Int) {
                            if (tag == 0) {
                                RewardClaimLoader.requestPrimaryReward(requireActivity(), object : RewardClaimLoader.LoadCallback() {
                                    override fun onRewardGranted() {
                                        // The count is raised and saved before updateTaskIcon,
                                        // which may restyle the icon or remove it once the budgets
                                        // are used up.
                                        secondCount++
                                        MmkvStore.putInt(StringLookup.ks(""), secondCount)
                                        updateTaskIcon(v)
                                        startSecondaryFly(requireActivity(), binding.coinTarget, binding.secondaryFlyIcon, binding.root)
                                    }
                                    override fun onRewardError(code: Int, message: String?) {
                                        // On error only a toast is shown, and the counters stay
                                        // the same.
                                        getString(R.string.network_link).toast()
                                    }
                                })
                            } else {
                                RewardClaimLoader.requestFallbackReward(requireActivity(), object : RewardClaimLoader.LoadCallback() {
                                    override fun onClaimFallback() {
                                        adCount++
                                        MmkvStore.putInt(StringLookup.ks(""), adCount)
                                        updateTaskIcon(v)
                                        startPrimaryFly(requireActivity(), binding.coinTarget, binding.primaryFlyIcon, binding.root)
                                    }
                                    override fun onRewardError(code: Int, message: String?) {
                                        getString(R.string.network_link).toast()
                                    }
                                })
                            }
                        }
                    }
                })) == true
        ) {
            AdManager.loadRewarded(requireActivity(), AdPlacement.rewarded(), null)
            val msg = getString(R.string.network_busy)
            msg.toast()
        }
    }

    private fun openWithdraw(v: View) {
        // openWithdraw and openHistory both open webViewFragment, each with a single-entry bundle.
        val bundle = bundleOf(StringLookup.ks("") to StringLookup.ks(""))
        findNavController().navigate(R.id.webViewFragment, bundle)
    }

    private fun openHistory(v: View) {
        val bundle = bundleOf(StringLookup.ks("") to StringLookup.ks(""))
        findNavController().navigate(R.id.webViewFragment, bundle)
    }

    /**
     * 任务列表Adapter
     */
    class MissionAdapter(data: MutableList<TaskItem>, val progress: Int) :
        BaseQuickAdapter<TaskItem, BaseViewHolder>(R.layout.item_mission, data) {

        /**
         * Every row shows the same adapter-wide progress. Example: progress 3 with target 5 gives
         * a bar at 3 of 5 and the secondary button; progress 5 gives the primary finish button.
         */
        override fun convert(holder: BaseViewHolder, item: TaskItem) {
            holder.setText(R.id.tabText, progress.toString())
            holder.setText(R.id.percentText, context.getString(R.string.ready_amount, item.points()))
            holder.setText(R.id.takeText, context.getString(R.string.first_amount, progress, item.target()))

            val progressBar = holder.getView<ProgressBar>(R.id.progressView)
            progressBar.max = item.target()
            progressBar.progress = progress

            // 按钮状态：完成 / 进行中
            if (progress >= item.target()) {
                holder.setBackgroundResource(R.id.takeButton, R.drawable.ic_primary_btn)
                holder.setText(R.id.takeButton, R.string.finish_online)
            } else {
                holder.setBackgroundResource(R.id.takeButton, R.drawable.ic_secondary_btn)
                holder.setText(R.id.takeButton, R.string.layout0_title)
            }
        }
    }
}
