/*
 * Runs a two-option quiz screen and its reward steps. Each question comes from an activity-shared
 * view model, and the entry at words[1] counts as correct and is placed at random on one of the
 * two buttons. An answer updates QuizProgress counters, then starts a reward claim flow if it is
 * right or shows a dialog if it is wrong. refreshUi redraws the counters and progress from
 * QuizProgress. When no questions remain, an end time eight minutes ahead is stored in MmkvStore
 * and startTimer counts down to it, with resetQuiz clearing the pending count at the end.
 * openWithdraw leads to the withdraw destination when TaskRepository and CashHelper allow it.
 */
package com.quiz.party.aboutu.main.fragment

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.app.BaseApplication
import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.quiz.party.aboutu.main.MainActivity
import com.quiz.party.aboutu.main.withdraw.CashHelper
import com.prirato.sdk.core.ui.ResultPanelBinding
import com.prirato.sdk.core.quiz.QuizProgress
import com.prirato.sdk.core.quiz.QuizViewModel
import com.prirato.sdk.core.base.BaseFragment
import com.prirato.sdk.core.offerwall.ReviewHelper
import com.prirato.sdk.core.offerwall.Logger2
import kotlinx.coroutines.flow.collectLatest
import kotlin.random.Random

class QuizFragment : BaseFragment() {
    /**
     * Kept in a field so onDestroyView can cancel it; startTimer assigns a new one each time it
     * finds a future end time.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Cap used by computeRemaining: remaining = 20 minus the pending count, floored at zero.
     */
    private val maxQuestions = 20
    /**
     * Scoped to the activity, so other fragments in the same activity share the quiz LiveData and
     * it outlives this fragment's view.
     */
    internal val viewModel: QuizViewModel by viewModels({ requireActivity() })
    /**
     * Built on first use; read only by checkLevelUnlock.
     */
    private val questionList: List<com.prirato.sdk.core.model.QuizItem> by lazy { QuizListProvider() }
    /**
     * Taken from words[3] when a fourth word exists; logged and sent as an analytics value after
     * each answer.
     */
    private var selectedAnswer: String? = null
    /**
     * The question's batchId, or -1 when the quiz has exactly three words.
     */
    private var score = 0
    internal lateinit var binding: ResultPanelBinding
    /**
     * 0 or 1: the button that holds words[1]. showResult compares the tapped position with it to
     * decide correctness.
     */
    internal var answerIndex=0
    /**
     * The button last tapped, recoloured by showResult to mark the answer right or wrong.
     */
    private  var selectedOptionView: TextView?=null
    // set at an answer, cleared when the next question is shown: one answer a question
    private var answered = false
    /**
     * Attached to tenthIcon by startTimer only while a countdown runs, and removed in resetQuiz.
     * It opens a PrizeDialog whose three callbacks each receive this fragment.
     */
    private val retryClickListener = View.OnClickListener {
        com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
        val permissionStatusNotifyDialog = com.prirato.sdk.core.dialog.PrizeDialog(requireActivity())

        permissionStatusNotifyDialog.resultListener = BooleanCallback(this)
        permissionStatusNotifyDialog.dismissListener = NavigateToResultAction(this)
        permissionStatusNotifyDialog.listener = LayoutStateListener(this)
        permissionStatusNotifyDialog.show(requireActivity())
    }
    internal var guideView: View? =null
    /**
     * Gates the hint icons beside the option buttons. The reward flows clear it when the daily
     * count is exactly 2.
     */
    internal  var hasPendingReward=false
    override fun getLayoutId(): Int {
        return R.layout.fragment_quiz
    }

    override fun initData() {
    }

    /**
     * Order matters here. The binding must exist first, and checkTimerExpired runs before
     * refreshUi so that a reset pending count is already reflected. startTimer runs last to resume
     * any countdown that is still active.
     */
    override fun initView(rootView: View) {
        binding = ResultPanelBinding.bind(rootView)
        checkTimerExpired()
        com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
        // collectLatest cancels the handling of an older emission when a newer one arrives. Each
        // emission is passed to a fresh CountryInfoCoroutine bound to this fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            BaseApplication.instance.userRepository.getUserStats().collectLatest {
                CountryInfoCoroutine(this@QuizFragment).onUserStats(it)
            }
        }

        binding.eleventhIcon.setOnClickListener { showTipPopup() }
        com.prirato.sdk.core.offerwall.applyRippleStyle(binding.firstText)
        binding.firstText.setOnClickListener { onOptionOneClick(binding) }
        com.prirato.sdk.core.offerwall.applyRippleStyle(binding.secondText)
        binding.secondText.setOnClickListener { onOptionTwoClick(binding) }
        // bottomLayout and contentLayout both navigate to withdrawFragment2 with the same kind of
        // single-pair bundle.
        binding.bottomLayout.setOnClickListener {
            findNavController().navigate(
                R.id.withdrawFragment2,
                bundleOf(Pair(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("")))
            )
        }
        binding.contentLayout.setOnClickListener {
            findNavController().navigate(
                R.id.withdrawFragment2,
                bundleOf(Pair(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("")))
            )
        }

        // Draws the counters once before the first question arrives.
        refreshUi()
        viewModel.getQuizLiveData().observe(viewLifecycleOwner) { data ->
            if (data.words.size < 3) {
                viewModel.loadNewQuiz()
                return@observe
            }
            // A new question re-enables the click handlers that showResult blocked.
            answered = false
            // Example: four words set selectedAnswer to words[3] and score to batchId; exactly
            // three words give the fallback text and a score of -1.
            if (data.words.size > 3) {
                selectedAnswer = data.words[3]
                score = data.batchId
                Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + selectedAnswer)
                Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + score)

            } else{
                selectedAnswer = com.prirato.sdk.core.n8.a.a("")
                score=-1
            }
            // Clears the right or wrong background and white text left on the buttons by the
            // previous answer.
            binding.firstText.setBackgroundResource(R.drawable.answer_normal)
            binding.firstText.setTextColor(ContextCompat.getColor(requireContext(), R.color.C131313))
            binding.secondText.setBackgroundResource(R.drawable.answer_normal)
            binding.secondText.setTextColor(ContextCompat.getColor(requireContext(),R.color.C131313))
            // Randomly choose which button shows the first answer
            Random.nextInt(0, 2).let { index ->
                Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + index)
                // Example: with index 1, firstText shows words[2] and secondText shows words[1],
                // so only a tap on secondText (position 1) matches answerIndex.
                answerIndex=index
                binding.thirteenthText.text = data.words[0]
                if (index == 0) {
                    binding.firstText.text = data.words[1]
                    binding.secondText.text = data.words[2]
                    // When sixthIcon sits beside the second (wrong) button, onOptionTwoClick
                    // ignores taps. That leaves only the button holding words[1] answerable. The
                    // else branch below mirrors this with seventhIcon.
                    binding.seventhIcon.visibility = View.GONE
                    // The hint needs TaskRepository enabled, hasPendingReward and
                    // QuizProgress.shouldShowHint(). When TaskRepository is disabled, the icon
                    // keeps whatever visibility it already had.
                    if (com.prirato.sdk.core.config.TaskRepository.isEnabled()){
                        if (hasPendingReward && QuizProgress.shouldShowHint()) {
                            binding.sixthIcon.visibility = View.VISIBLE
                            com.prirato.sdk.core.offerwall.startPulseAnimation(binding.sixthIcon)
                        } else {
                            binding.sixthIcon.visibility = View.GONE
                            com.prirato.sdk.core.offerwall.startPulseAnimation(binding.sixthIcon)

                        }
                    }
                } else {
                    binding.firstText.text = data.words[2]
                    binding.secondText.text = data.words[1]
                    binding.sixthIcon.visibility = View.GONE
                    if (com.prirato.sdk.core.config.TaskRepository.isEnabled()){
                        if (hasPendingReward && QuizProgress.shouldShowHint()) {
                            binding.seventhIcon.visibility = View.VISIBLE
                            com.prirato.sdk.core.offerwall.startPulseAnimation(binding.seventhIcon)
                        } else {
                            binding.seventhIcon.visibility = View.GONE
                            com.prirato.sdk.core.offerwall.startPulseAnimation(binding.seventhIcon)

                        }
                    }
                }
            }

        }

        // Shows firstIcon only while the offerwall reports itself available. A tap on the icon
        // opens the offerwall.
        com.prirato.sdk.core.offerwall.Offerwall.availability().observe(viewLifecycleOwner) {
            if (it){
               binding.firstIcon.visibility=View.VISIBLE
                com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
                // The icon starts offset by 60% of its own width and slides into place over 1000
                // ms after a 3000 ms delay. It then plays once reversed, and fillAfter keeps the
                // transform from the end of the last run.
                val startAnimation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    +0.6f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f
                ).apply {
                    repeatCount = 1
                    isFillEnabled = true
                    fillAfter = true
                    repeatMode = Animation.REVERSE
                    startOffset = 3000
                    duration =1000

                }
                binding.firstIcon.animation = startAnimation
                startAnimation.start()
                binding.firstIcon.setOnClickListener {
                    com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
                    com.prirato.sdk.core.offerwall.Offerwall.open(requireActivity())
                }
            }
            else {
                binding.firstIcon.visibility=View.GONE
            }

        }
        startTimer()
    }

    /**
     * Stops the timer so that onTick and onFinish do not touch the binding of a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer=null
    }

    /**
     * Resets the pending count when the stored end time has passed and no questions remain.
     * Example: an end time of 0 (never set) with 20 or more pending gives a negative difference
     * and a remaining count of 0, so the count is reset.
     */
    private fun checkTimerExpired(){
        val now = System.currentTimeMillis()
        val endTime = com.prirato.sdk.core.offerwall.MmkvStore.getLong(com.prirato.sdk.core.n8.a.a(""), 0L)
        val remainingCount = computeRemaining(QuizProgress.getPendingCount())
        val retry = (endTime - now) < 0 && remainingCount==0
        if (retry){
            QuizProgress.resetPendingCount()
        }
    }
    /**
     * Called when no questions remain. An end time still in the future returns early, so the
     * countdown is neither extended nor duplicated. Otherwise the end time is set to now + 480000
     * ms and the timer starts.
     */
    private fun startCountdownIfNeeded() {

        val endTime = com.prirato.sdk.core.offerwall.MmkvStore.getLong(com.prirato.sdk.core.n8.a.a(""), 0L)
         val now = System.currentTimeMillis()
        if (now < endTime) return
            com.prirato.sdk.core.offerwall.MmkvStore.encodeLong(com.prirato.sdk.core.n8.a.a(""), now + 8 * 60 * 1000)
            startTimer()

    }

    /**
     * Runs when the countdown finishes. It clears the mm:ss text and drops the retry listener so
     * startTimer can attach it again. With the pending count at zero, refreshUi sees 20 remaining
     * and stops the rotation instead of restarting the countdown, and then the stored end time is
     * zeroed.
     */
    private fun resetQuiz(){
        binding.twelfthText.text =""

        binding.tenthIcon.setOnClickListener(null)
        QuizProgress.resetPendingCount()
        refreshUi()
        com.prirato.sdk.core.offerwall.MmkvStore.encodeLong(com.prirato.sdk.core.n8.a.a(""), 0L)
    }
    /**
     * Example: a daily count of 7 and a reward count of 5 show 5 in eleventhText and 2 in
     * fourteenthText, and the same 2 and 7 size the progress bar.
     */
    internal fun refreshUi(){
        val questionCount = QuizProgress.getDailyCount()
        val index= QuizProgress.getRewardCount()
        val currentIndex = questionCount  - index
        // At each multiple of ten daily answers, including zero, the slide of firstIcon is
        // replayed if the icon is visible. An attached animation is reused instead of being
        // rebuilt.
        if (questionCount%10==0 ){
            if (binding.firstIcon.visibility == View.VISIBLE) {
                val endAnimation= binding.firstIcon.animation
                if (endAnimation==null) {
                    val startAnimation = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, +0.6f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                    )
                    startAnimation.repeatCount = 1
                    startAnimation.isFillEnabled = true
                    startAnimation.fillAfter = true
                    startAnimation.repeatMode = Animation.REVERSE
                    startAnimation.startOffset = 3000
                    startAnimation.duration = 1000
                    binding.firstIcon.animation = startAnimation
                    startAnimation.start()
                } else endAnimation.start()

            }

        }
        binding.eleventhText.text= index.toString()
        binding.fourteenthText.text = currentIndex.toString()

        // Posted so the view has been laid out and its left, right and width values are real.
        binding.thirteenthIcon.post { animateProgressWidth(currentIndex,questionCount) }
        val progress=QuizProgress.getPendingCount()
        binding.fourthText.text=progress.toString()
        // The floored remaining count drives both the formatted fifthText and the choice between
        // wobbling the icon with a countdown and stopping it.
        val remaning= computeRemaining(progress)
        binding.progressBar.setProgress(progress)
        context?.let {
            binding.fifthText.text = Html.fromHtml(String.format(getString(2131952161), remaning))
            if (remaning==0){
                 startRotation(binding.tenthIcon)
                startCountdownIfNeeded()

            } else {
                stopRotation(binding.tenthIcon)

            }
        }
        checkLevelUnlock()

        // Runs on every refresh while the reward count equals 5.
        if (index==5){
            ReviewHelper.setFairyUiReviewMode(activity, 2)
        }
    }

    // Resizes the progress bar only when the change exceeds 15% of the track width
    private fun animateProgressWidth(current: Int, total: Int) {
        val left = binding.thirteenthIcon.left.toFloat()
        val trackWidth = binding.fifthIcon.right - left
        val threshold = 0.15f * trackWidth
        val ratio = (current + 1.0f) / (total + 2.0f)
        val layoutParams = binding.thirteenthIcon.layoutParams
        val targetWidth = trackWidth * ratio
        if (Math.abs(targetWidth - binding.thirteenthIcon.width) > threshold) {
            layoutParams.width = targetWidth.toInt()
            binding.thirteenthIcon.layoutParams = layoutParams
        }
    }

    /**
     * Reuses an animation already on the view, so repeated refreshes do not stack new ones. It
     * swings ±10° about the centre, 200 ms each way, forever.
     */
    private fun startRotation(view: View) {
        var animation = view.animation
        if (animation == null) {
            animation = RotateAnimation(
                -10.0f, 10.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 200
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            }
            view.animation = animation
        }
        animation.start()
    }

    /**
     * Cancelling leaves the animation attached, and startRotation restarts that same object.
     */
    private fun stopRotation(view: View) {
        view.animation?.cancel()
    }


    /**
     * answered is set synchronously, so a second tap is ignored even before the coroutine runs.
     * The coroutine waits until the view is resumed. It adds one to the pending and daily counts
     * for both right and wrong answers.
     */
    private fun showResult(position: Int) {
        answered = true

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            QuizProgress.incrementPendingCount()
            QuizProgress.incrementDailyCount()
            selectedOptionView?.setTextColor(Color.WHITE)
            com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
            val country = com.prirato.sdk.core.offerwall.MmkvStore.getString(com.prirato.sdk.core.n8.a.a(""), "")!!

            // A right answer starts runRewardFlow, whose callbacks load the next question. A wrong
            // answer shows a dialog whose actions receive this fragment.
            if (position == answerIndex) {
                selectedOptionView?.setBackgroundResource(2131231040)

                runRewardFlow()
                if (requireActivity() is MainActivity) {
                  (requireActivity() as MainActivity).refreshTaskStat()
                }
                com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
                val map =HashMap<String,String>()
                map.put(com.prirato.sdk.core.n8.a.a(""),selectedAnswer?:com.prirato.sdk.core.n8.a.a(""))
                map.put(com.prirato.sdk.core.n8.a.a(""),score.toString())
                map.put(com.prirato.sdk.core.n8.a.a(""),com.prirato.sdk.core.n8.a.a(""))
                map.put(com.prirato.sdk.core.n8.a.a(""),country)
                com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""),map)
            } else {
                // Computed after the increment. Example: pending 5 becomes 6, so the dialog gets
                // 14.
                val remaining = computeRemaining(QuizProgress.getPendingCount())

                val rewardDialog = com.prirato.sdk.core.dialog.CoinRewardDialog(requireActivity(), remaining).apply {
                    setCloseAction(DismissAndRestartAction(this, this@QuizFragment))
                    setIRewardListener(DialogEventListener(this@QuizFragment))
                }
                rewardDialog.showWhileAlive(
                    requireActivity(),
                    viewLifecycleOwner
                )

                selectedOptionView?.setBackgroundResource(2131231042)

                com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
                val map =HashMap<String,String>()
                map.put(com.prirato.sdk.core.n8.a.a(""),selectedAnswer?:com.prirato.sdk.core.n8.a.a(""))
                map.put(com.prirato.sdk.core.n8.a.a(""),score.toString())
                map.put(com.prirato.sdk.core.n8.a.a(""),com.prirato.sdk.core.n8.a.a(""))
                map.put(com.prirato.sdk.core.n8.a.a(""),country)
                com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""),map)
            }

            // Redraws with the counts incremented above, which may start the countdown when none
            // remain.
            refreshUi()

        }

    }
    /**
     * Both texts are hidden first, so they stay hidden when there is no cash config or no country
     * code. The normal option chosen is the first in list order whose amount exceeds secondCount.
     * Example: options 5, 10, 20 with a balance of 7 pick 10 and show 3 remaining.
     */
    internal fun updateRewardText() {
        binding.seventhText.visibility=View.INVISIBLE
        binding.ninthText.visibility=View.INVISIBLE
        val status =BaseApplication.instance.userRepository.getUserStats().value
        val countryName = status.countryCode
        val cashConfigure=CashHelper.cashConfig.value
        if (cashConfigure==null|| TextUtils.isEmpty(countryName)) return
        val countryInfo= CountryConfig.forCountry(countryName)
        val totalAmount = status.secondCount
        var lowestValue = cashConfigure.normalOptions.find { it.amount > totalAmount }
            if (lowestValue != null) {
                val remaining = lowestValue.amount - totalAmount
                val rewardText =
                    String.format(
                        getString(2131951786),
                        countryInfo.formatAmount(remaining),
                        countryInfo.formatAmount(lowestValue.amount)
                    )
                binding.seventhText.text =
                    rewardText
                binding.seventhText.visibility = View.VISIBLE

            }
        // Only while bottomLayout is visible, this picks the highest-priority limited option that
        // still has uses left and costs no more than firstCount.
        if (binding.bottomLayout.visibility== View.VISIBLE) {
            val realAmount = status.firstCount
            val configuration = cashConfigure.limitedOptions
                .filter { it.remainingTimes > 0 && it.amount <= realAmount }
                .maxByOrNull { it.priority }
            if (configuration != null) {
                val desc =
                    String.format(getString(2131951818), (countryInfo.formatCash(configuration.amount)))
                binding.ninthText.visibility = View.VISIBLE
                binding.ninthText.text = desc
            }
        }

    }

    /**
     * Returns at once when TaskRepository is disabled. Navigation happens only from the
     * AdRewardDialog callback, and only if CashHelper allows it and the fragment is still
     * attached.
     */
    internal  fun openWithdraw(){
        if (!com.prirato.sdk.core.config.TaskRepository.isEnabled()) {
            Logger2.log(com.prirato.sdk.core.n8.a.a(""))
            return
        } else {
            Logger2.log(com.prirato.sdk.core.n8.a.a(""))

        }


        val canWithdraw = CashHelper.canWithdraw()
        Logger2.log(com.prirato.sdk.core.n8.a.a("") + canWithdraw)
        if (canWithdraw){
            val act=activity
            if (act!=null) {
                com.prirato.sdk.core.dialog.AdRewardDialog(act, {
                    findNavController().navigate(
                        R.id.withdrawFragment2,
                        bundleOf(Pair(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("")))
                    )
                }
                ).tryShow(act)
            }
        }
    }
    /**
     * When set, the next correct answer goes through showRewardVideo instead of a claim request.
     * Each showRewardVideo callback clears it.
     */
    internal var rewardAdPending = false
    /**
     * The counters are updated before the branch, so both reward paths count the answer.
     */
    internal fun runRewardFlow() {
        QuizProgress.onQuizAnswered()
        QuizProgress.incrementRewardCount()
        QuizProgress.incrementSessionCount()
        if (rewardAdPending) {
            showRewardVideo()
            return
        }
        // Every callback below, or finishRewardFlow, calls loadNewQuiz. That makes the LiveData
        // observer draw the next question and clear answered. onClaimSuccess runs both coin
        // flights, onClaimFallback only the primary one and onRewardGranted only the secondary
        // one.
        com.prirato.sdk.core.reward.RewardClaimLoader.requestClaim(requireActivity(), object : com.prirato.sdk.core.reward.RewardClaimLoader.LoadCallback() {
            override fun onClaimSuccess() {
                super.onClaimSuccess()
                activity?.let {
                    com.prirato.sdk.core.offerwall.startPrimaryFly(
                        it,
                        binding.footerDivider, binding.eighthIcon, binding.root
                    )
                    com.prirato.sdk.core.offerwall.startSecondaryFly(
                        requireActivity(),
                        binding.footerDivider, binding.ninthIcon, binding.root
                    )
                    viewModel.loadNewQuiz()

                    // On exactly the second daily answer, the hint icons stop showing.
                    if (QuizProgress.getDailyCount()==2) hasPendingReward=false
                    openWithdraw()
                }

            }

            override fun onClaimFallback() {

                activity?.let {
                    com.prirato.sdk.core.offerwall.startPrimaryFly(
                        it,
                        binding.footerDivider, binding.eighthIcon, binding.root
                    )
                    viewModel.loadNewQuiz()
                    finishRewardFlow(com.prirato.sdk.core.n8.a.a(""))
                }
            }

            override fun onRewardGranted() {
                activity?.let {
                    com.prirato.sdk.core.offerwall.startSecondaryFly(
                        it,
                        binding.footerDivider, binding.ninthIcon, binding.root
                    )
                    viewModel.loadNewQuiz()
                    if (QuizProgress.getDailyCount()==2) hasPendingReward=false
                    openWithdraw()
                }
            }
            override fun onClaimDismissed() {
                viewModel.loadNewQuiz()
                finishRewardFlow(com.prirato.sdk.core.n8.a.a(""))
            }
            // Extra steps happen only on the second daily answer with TaskRepository enabled. A
            // non-zero stored count tries a rewarded ad; if showRewarded returns false, the hint
            // and stored count are cleared and withdraw is offered. A zero count clears the hint
            // and offers withdraw. When activity is null, the elvis return leaves the whole
            // method.
            private fun finishRewardFlow(pos: String) {
                Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                if (QuizProgress.getDailyCount()==2 && com.prirato.sdk.core.config.TaskRepository.isEnabled()) {

                    val rewardCount = com.prirato.sdk.core.offerwall.MmkvStore.getInt(com.prirato.sdk.core.n8.a.a(""), 0)
                    Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + rewardCount)
                    if (rewardCount != 0) {
                        if (!AdManager.showRewarded(
                                activity ?: return,
                                com.prirato.sdk.core.ad.AdPlacement.rewardVideo(),
                                RewardCallback(this@QuizFragment))
                        ) {
                            hasPendingReward = false
                            Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                            com.prirato.sdk.core.offerwall.MmkvStore.putInt(com.prirato.sdk.core.n8.a.a(""), 0)
                            openWithdraw()
                        }
                    }
                    else {
                        Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                        hasPendingReward=false
                        openWithdraw()
                    }
                }else {
                    Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                    openWithdraw()
                }
            }
        })
    }
    /**
     * Each callback handled here loads the next question and clears rewardAdPending, so the
     * following correct answer uses a claim request again.
     */
    private fun showRewardVideo() {
        com.prirato.sdk.core.reward.RewardClaimLoader.load(requireActivity(), object : com.prirato.sdk.core.reward.RewardClaimLoader.LoadCallback() {
            override fun onClaimFallback() {
                viewModel.loadNewQuiz()
                rewardAdPending = false
                val act = activity ?: return
                com.prirato.sdk.core.offerwall.startPrimaryFly(
                    act,
                    binding.footerDivider, binding.eighthIcon, binding.root
                )
            }
            override fun onClaimDismissed() {
                viewModel.loadNewQuiz()
                rewardAdPending = false
            }

            override fun onRewardError(errorCode: Int, errorMsg: String?) {
                viewModel.loadNewQuiz()
                rewardAdPending = false
            }

        })
    }

    /**
     * Passes the window coordinates of ninthIcon as the start and eighthIcon as the end to the
     * dialog.
     */
    private fun showTipPopup() {
        val start = IntArray(2)
        val end = IntArray(2)
        binding.ninthIcon.getLocationInWindow(start)
        binding.eighthIcon.getLocationInWindow(end)
        com.prirato.sdk.core.dialog.TurntableDialog(requireActivity(), start, end).show(requireActivity())
    }

    /**
     * Blocked when seventhIcon, the hint beside the second button, is showing, or when the
     * question was already answered. Position 0 means the first button.
     */
    private fun onOptionOneClick(binding: ResultPanelBinding) {
        if (binding.seventhIcon.visibility==View.VISIBLE) return
        if (answered) return

        selectedOptionView =binding.firstText
        showResult( 0)
    }

    /**
     * Mirrors onOptionOneClick: blocked while sixthIcon shows. Position 1 means the second button.
     */
    private fun onOptionTwoClick(binding: ResultPanelBinding) {
        if (binding.sixthIcon.visibility==View.VISIBLE) return
        if (answered) return

        selectedOptionView =binding.secondText
        showResult( 1)
    }

    /**
     * Examples: 13 gives 7, and 25 gives 0 rather than -5.
     */
    private fun computeRemaining(count:Int):Int{
        val remaining = maxQuestions - count
        if (remaining <= 0) return 0
        return remaining
    }
    /**
     * Does nothing unless the stored end time is in the future. The retry listener is attached
     * only when the icon has none. Ticks come every 1000 ms, and the mm:ss text updates only while
     * twelfthText is visible. Example: 125000 ms gives 125 s, shown as "02:05". On finish,
     * resetQuiz runs.
     */
    private fun startTimer() {
        val now  = System.currentTimeMillis()
        val endTime = com.prirato.sdk.core.offerwall.MmkvStore.getLong(com.prirato.sdk.core.n8.a.a(""), 0L)
        val remainingMillis = endTime - now
        Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + remainingMillis)
        if (remainingMillis > 0) {
            if (!binding.tenthIcon.hasOnClickListeners()) {
                com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
                binding.tenthIcon.setOnClickListener(retryClickListener)
            }

            countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (binding.twelfthText.visibility == View.VISIBLE){
                        val seconds = (millisUntilFinished / 1000).toInt()
                        val minutes = seconds / 60
                        val rem = seconds % 60
                        binding.twelfthText.text = String.format("%02d:%02d", minutes, rem)
                    }
                }

                override fun onFinish() {
                    resetQuiz()
                }

            }

            countDownTimer?.start()
        }

    }

    /**
     * level is the launch count plus one. The loop stops at the first item whose levelRange is
     * missing or shorter than two. An item matches when level lies within its range and total
     * reaches minTotal; a match sets the notified flag checked at the top of each iteration and
     * bumps the launch count. Example: launch count 2 gives level 3, which matches range [3,5]
     * with minTotal 10 when the total is 12.
     */
    private fun checkLevelUnlock() {
        val total = QuizProgress.getTotalCount()
        val level = QuizProgress.getLaunchCount()+1
        for (quizItem in questionList) {
            val range = quizItem.levelRange
            if (range == null || range.size < 2) {
               break
            }
            if (!QuizProgress.isNotified()) {
                if (level >= quizItem.levelRange[0]) {
                    if (level <= quizItem.levelRange[1] && total >= quizItem.minTotal) {
                        QuizProgress.setNotified(true)
                        QuizProgress.incrementLaunchCount()
                        Logger2.logWithDetail(
                            com.prirato.sdk.core.n8.a.a(""),
                            com.prirato.sdk.core.n8.a.a("") + level
                                    + com.prirato.sdk.core.n8.a.a("") + quizItem.minTotal
                                    + com.prirato.sdk.core.n8.a.a("") + quizItem.levelRange
                        )
                    }
                }
            }
        }
    }

}
