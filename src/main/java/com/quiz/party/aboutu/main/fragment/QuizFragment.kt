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
import com.prirato.sdk.core.ui.z
import com.prirato.sdk.core.quiz.QuizProgress
import com.prirato.sdk.core.quiz.QuizViewModel
import com.prirato.sdk.core.base.BaseFragment
import com.prirato.sdk.core.offerwall.ReviewHelper
import com.prirato.sdk.core.offerwall.Logger2
import kotlinx.coroutines.flow.collectLatest
import kotlin.random.Random

class QuizFragment : BaseFragment() {
    private var countDownTimer: CountDownTimer? = null
    private val maxQuestions = 20
    private val viewModel: QuizViewModel by viewModels({ requireActivity() })
    private val questionList: List<com.prirato.sdk.core.model.QuizItem> by lazy { QuizListProvider() }
    private var selectedAnswer: String? = null
    private var score = 0
    private lateinit var binding: z
    private var answerIndex=0
    private  var selectedOptionView: TextView?=null
    private val retryClickListener = View.OnClickListener {
        com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
        val permissionStatusNotifyDialog = com.prirato.sdk.core.dialog.PrizeDialog(requireActivity())

        permissionStatusNotifyDialog.resultListener = { }
        permissionStatusNotifyDialog.dismissListener = { }
        permissionStatusNotifyDialog.listener = object : com.prirato.sdk.core.ad.AdLoader2.LoadCallback() {

        }
        permissionStatusNotifyDialog.show(requireActivity())
    }
    private var guideView: View? =null
    private  var hasPendingReward=false
    override fun getLayoutId(): Int {
        return R.layout.fragment_quiz
    }

    override fun initData() {
    }

    override fun initView(rootView: View) {
        binding = z.a(rootView)
        checkTimerExpired()
        com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            BaseApplication.instance.userRepository.statusFlow.collectLatest {
                updateRewardText()
            }
        }

        binding.q.setOnClickListener { showTipPopup() }
        com.prirato.sdk.core.offerwall.applyRippleStyle(binding.u)
        binding.u.setOnClickListener { onOptionOneClick(binding) }
        com.prirato.sdk.core.offerwall.applyRippleStyle(binding.v)
        binding.v.setOnClickListener { onOptionTwoClick(binding) }
        binding.f.setOnClickListener {
            findNavController().navigate(
                R.id.withdrawFragment2,
                bundleOf(Pair(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("")))
            )
        }
        binding.d.setOnClickListener {
            findNavController().navigate(
                R.id.withdrawFragment2,
                bundleOf(Pair(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("")))
            )
        }

        refreshUi()
        viewModel.getQuizLiveData().observe(viewLifecycleOwner) { data ->
            if (data.words.size < 3) {
                viewModel.loadNewQuiz()
                return@observe
            }
            if (data.words.size > 3) {
                selectedAnswer = data.words[3]
                score = data.batchId
                Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + selectedAnswer)
                Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + score)

            } else{
                selectedAnswer = com.prirato.sdk.core.n8.a.a("")
                score=-1
            }
            binding.u.setBackgroundResource(R.drawable.answer_normal)
            binding.u.setTextColor(ContextCompat.getColor(requireContext(), R.color.C131313))
            binding.v.setBackgroundResource(R.drawable.answer_normal)
            binding.v.setTextColor(ContextCompat.getColor(requireContext(),R.color.C131313))
            // Randomly choose which button shows the first answer
            Random.nextInt(0, 2).let { index ->
                Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + index)
                answerIndex=index
                binding.G.text = data.words[0]
                if (index == 0) {
                    binding.u.text = data.words[1]
                    binding.v.text = data.words[2]
                    binding.m.visibility = View.GONE
                    if (com.prirato.sdk.core.i9.b.g()){
                        if (hasPendingReward && QuizProgress.shouldShowHint()) {
                            binding.l.visibility = View.VISIBLE
                            com.prirato.sdk.core.offerwall.startPulseAnimation(binding.l)
                        } else {
                            binding.l.visibility = View.GONE
                            com.prirato.sdk.core.offerwall.startPulseAnimation(binding.l)

                        }
                    }
                } else {
                    binding.u.text = data.words[2]
                    binding.v.text = data.words[1]
                    binding.l.visibility = View.GONE
                    if (com.prirato.sdk.core.i9.b.g()){
                        if (hasPendingReward && QuizProgress.shouldShowHint()) {
                            binding.m.visibility = View.VISIBLE
                            com.prirato.sdk.core.offerwall.startPulseAnimation(binding.m)
                        } else {
                            binding.m.visibility = View.GONE
                            com.prirato.sdk.core.offerwall.startPulseAnimation(binding.m)

                        }
                    }
                }
            }

        }

        com.prirato.sdk.core.z8.a.e().observe(viewLifecycleOwner) {
            if (it){
               binding.g.visibility=View.VISIBLE
                com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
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
                binding.g.animation = startAnimation
                startAnimation.start()
                binding.g.setOnClickListener {
                    com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
                    com.prirato.sdk.core.z8.a.h(requireActivity())
                }
            }
            else {
                binding.g.visibility=View.GONE
            }

        }
        startTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer=null
    }

    private fun checkTimerExpired(){
        val now = System.currentTimeMillis()
        val endTime = com.prirato.sdk.core.offerwall.MmkvStore.getLong(com.prirato.sdk.core.n8.a.a(""), 0L)
        val remainingCount = computeRemaining(QuizProgress.getPendingCount())
        val retry = (endTime - now) < 0 && remainingCount==0
        if (retry){
            QuizProgress.resetPendingCount()
        }
    }
    private fun startCountdownIfNeeded() {

        val endTime = com.prirato.sdk.core.offerwall.MmkvStore.getLong(com.prirato.sdk.core.n8.a.a(""), 0L)
         val now = System.currentTimeMillis()
        if (now < endTime) return
            com.prirato.sdk.core.offerwall.MmkvStore.encodeLong(com.prirato.sdk.core.n8.a.a(""), now + 8 * 60 * 1000)
            startTimer()

    }

    private fun resetQuiz(){
        binding.F.text =""

        binding.p.setOnClickListener(null)
        QuizProgress.resetPendingCount()
        refreshUi()
        com.prirato.sdk.core.offerwall.MmkvStore.encodeLong(com.prirato.sdk.core.n8.a.a(""), 0L)
    }
    private fun refreshUi(){
        val questionCount = QuizProgress.getDailyCount()
        val index= QuizProgress.getRewardCount()
        val currentIndex = questionCount  - index
        if (questionCount%10==0 ){
            if (binding.g.visibility == View.VISIBLE) {
                val endAnimation= binding.g.animation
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
                    binding.g.animation = startAnimation
                    startAnimation.start()
                } else endAnimation.start()

            }

        }
        binding.E.text= index.toString()
        binding.H.text = currentIndex.toString()

        binding.s.post { animateProgressWidth(currentIndex,questionCount) }
        val progress=QuizProgress.getPendingCount()
        binding. x.text=progress.toString()
        val remaning= computeRemaining(progress)
        binding.t.setProgress(progress)
        context?.let {
            binding.y.text = Html.fromHtml(String.format(getString(2131952161), remaning))
            if (remaning==0){
                 startRotation(binding.p)
                startCountdownIfNeeded()

            } else {
                stopRotation(binding.p)

            }
        }
        checkLevelUnlock()

        if (index==5){
            ReviewHelper.setFairyUiReviewMode(activity, 2)
        }
    }

    // Resizes the progress bar only when the change exceeds 15% of the track width
    private fun animateProgressWidth(current: Int, total: Int) {
        val left = binding.s.left.toFloat()
        val trackWidth = binding.k.right - left
        val threshold = 0.15f * trackWidth
        val ratio = (current + 1.0f) / (total + 2.0f)
        val layoutParams = binding.s.layoutParams
        val targetWidth = trackWidth * ratio
        if (Math.abs(targetWidth - binding.s.width) > threshold) {
            layoutParams.width = targetWidth.toInt()
            binding.s.layoutParams = layoutParams
        }
    }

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

    private fun stopRotation(view: View) {
        view.animation?.cancel()
    }


    private fun showResult(position: Int) {

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            QuizProgress.incrementPendingCount()
            QuizProgress.incrementDailyCount()
            selectedOptionView?.setTextColor(Color.WHITE)
            com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
            val country = com.prirato.sdk.core.offerwall.MmkvStore.getString(com.prirato.sdk.core.n8.a.a(""), "")!!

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
                val remaining = computeRemaining(QuizProgress.getPendingCount())

                val rewardDialog = com.prirato.sdk.core.dialog.CoinRewardDialog(requireActivity(), remaining).apply {
                    setCloseAction { }
                    setIRewardListener(com.prirato.sdk.core.ad.RewardDialogListener())
                }
                rewardDialog.show(
                    requireActivity()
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

            refreshUi()

        }

    }
    private fun updateRewardText() {
        binding.A.visibility=View.INVISIBLE
        binding.C.visibility=View.INVISIBLE
        val status =BaseApplication.instance.userRepository.statusFlow.value
        val countryName = status.c()
        val cashConfigure=CashHelper.cashConfig.value
        if (cashConfigure==null|| TextUtils.isEmpty(countryName)) return
        val countryInfo= CountryConfig.forCountry(countryName)
        val totalAmount = status.a()
        var lowestValue = cashConfigure.normalOptions.find { it.amount > totalAmount }
            if (lowestValue != null) {
                val remaining = lowestValue.amount - totalAmount
                val rewardText =
                    String.format(
                        getString(2131951786),
                        countryInfo.formatAmount(remaining),
                        countryInfo.formatAmount(lowestValue.amount)
                    )
                binding.A.text =
                    rewardText
                binding.A.visibility = View.VISIBLE

            }
        if (binding.f.visibility== View.VISIBLE) {
            val realAmount = status.b()
            val configuration = cashConfigure.limitedOptions
                .filter { it.remainingTimes > 0 && it.amount <= realAmount }
                .maxByOrNull { it.priority }
            if (configuration != null) {
                val desc =
                    String.format(getString(2131951818), (countryInfo.formatCash(configuration.amount)))
                binding.C.visibility = View.VISIBLE
                binding.C.text = desc
            }
        }

    }

    private  fun openWithdraw(){
        if (!com.prirato.sdk.core.i9.b.g()) {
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
    private var rewardAdPending = false
    private fun runRewardFlow() {
        QuizProgress.onQuizAnswered()
        QuizProgress.incrementRewardCount()
        QuizProgress.incrementSessionCount()
        if (rewardAdPending) {
            showRewardVideo()
            return
        }
        com.prirato.sdk.core.h9.b.l(requireActivity(), object : com.prirato.sdk.core.h9.b.a() {
            override fun a() {
                super.a()
                activity?.let {
                    com.prirato.sdk.core.offerwall.startPrimaryFly(
                        it,
                        binding.e, binding.n, binding.root
                    )
                    com.prirato.sdk.core.offerwall.startSecondaryFly(
                        requireActivity(),
                        binding.e, binding.o, binding.root
                    )
                    viewModel.loadNewQuiz()

                    if (QuizProgress.getDailyCount()==2) hasPendingReward=false
                    openWithdraw()
                }

            }

            override fun b() {

                activity?.let {
                    com.prirato.sdk.core.offerwall.startPrimaryFly(
                        it,
                        binding.e, binding.n, binding.root
                    )
                    viewModel.loadNewQuiz()
                    finishRewardFlow(com.prirato.sdk.core.n8.a.a(""))
                }
            }

            override fun c() {
                activity?.let {
                    com.prirato.sdk.core.offerwall.startSecondaryFly(
                        it,
                        binding.e, binding.o, binding.root
                    )
                    viewModel.loadNewQuiz()
                    if (QuizProgress.getDailyCount()==2) hasPendingReward=false
                    openWithdraw()
                }
            }
            override fun d() {
                viewModel.loadNewQuiz()
                finishRewardFlow(com.prirato.sdk.core.n8.a.a(""))
            }
            private fun finishRewardFlow(pos: String) {
                Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                if (QuizProgress.getDailyCount()==2 && com.prirato.sdk.core.i9.b.g()) {

                    val rewardCount = com.prirato.sdk.core.offerwall.MmkvStore.getInt(com.prirato.sdk.core.n8.a.a(""), 0)
                    Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + rewardCount)
                    if (rewardCount != 0) {
                        if (!AdManager.showRewarded(
                                requireActivity(),
                                com.prirato.sdk.core.ad.AdPlacement.rewardVideo(),
                                null)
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
    private fun showRewardVideo() {
        com.prirato.sdk.core.h9.b.k(requireActivity(), object : com.prirato.sdk.core.h9.b.a() {
            override fun b() {
                viewModel.loadNewQuiz()
                rewardAdPending = false
                val act = requireActivity()
                com.prirato.sdk.core.offerwall.startPrimaryFly(
                    act,
                    binding.e, binding.n, binding.root
                )
            }
            override fun d() {
                viewModel.loadNewQuiz()
                rewardAdPending = false
            }

            override fun e(errorCode: Int, errorMsg: String) {
                viewModel.loadNewQuiz()
                rewardAdPending = false
            }

        })
    }

    private fun showTipPopup() {
        val start = IntArray(2)
        val end = IntArray(2)
        binding.o.getLocationInWindow(start)
        binding.n.getLocationInWindow(end)
        com.prirato.sdk.core.dialog.TurntableDialog(requireActivity(), start, end).show(requireActivity())
    }

    private fun onOptionOneClick(binding: z) {
        if (binding.m.visibility==View.VISIBLE) return

        selectedOptionView =binding.u
        showResult( 0)
    }

    private fun onOptionTwoClick(binding: z) {
        if (binding.l.visibility==View.VISIBLE) return

        selectedOptionView =binding.v
        showResult( 1)
    }

    private fun computeRemaining(count:Int):Int{
        val remaining = maxQuestions - count
        if (remaining <= 0) return 0
        return remaining
    }
    private fun startTimer() {
        val now  = System.currentTimeMillis()
        val endTime = com.prirato.sdk.core.offerwall.MmkvStore.getLong(com.prirato.sdk.core.n8.a.a(""), 0L)
        val remainingMillis = endTime - now
        Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + remainingMillis)
        if (remainingMillis > 0) {
            if (!binding.p.hasOnClickListeners()) {
                com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
                binding.p.setOnClickListener(retryClickListener)
            }

            countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (binding.F.visibility == View.VISIBLE){
                        val seconds = (millisUntilFinished / 1000).toInt()
                        val minutes = seconds / 60
                        val rem = seconds % 60
                        binding.F.text = String.format("%02d:%02d", minutes, rem)
                    }
                }

                override fun onFinish() {
                    resetQuiz()
                }

            }

            countDownTimer?.start()
        }

    }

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
