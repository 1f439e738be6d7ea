/*
 * Shows a launch screen that animates a progress bar while it decides whether to show a startup
 * ad, then opens MainActivity and finishes itself. initview sets up the bar, starts an 8-second
 * animation and posts initAds. initAds schedules a fallback exit through proceedDelayed and,
 * except while the stored flag is at its default, starts loadAdWithRetry, which picks either a
 * splash ad or a launch interstitial. The fallback timer, retries and ad callbacks share one
 * main-thread Handler, and cancelPendingCallbacks clears it whenever a path takes over. goToMain
 * first lets handleEngineStartIfPresent route a matching deep link, and otherwise opens
 * MainActivity with the isFromOut extra.
 */
package com.quiz.party.aboutu.main

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import com.quiz.party.aboutu.base.act.BaseActivity
import com.quiz.party.aboutu.base.advertise.AdManager
import com.quiz.party.aboutu.base.app.BaseApplication
import com.quiz.party.aboutu.base.scene.NotificationSolveAct
import com.quiz.party.aboutu.main.withdraw.CashHelper
import com.prirato.sdk.core.ui.ActivityWelcomeBinding
import com.prirato.sdk.core.p8.SplashAdCallback
import com.prirato.sdk.core.w8.LaunchSourceReporter
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.offerwall.Logger2
import com.safedk.android.utils.Logger

class WelcomeActivity : BaseActivity() {
    val binding by lazy { ActivityWelcomeBinding.inflate(layoutInflater) }
    /**
     * Cleared in onStop only when the activity is finishing or destroyed; together with
     * isFinishing and isDestroyed it feeds isUnavailable, which the ad load callbacks check before
     * touching the screen.
     */
    private var active = true
    /**
     * Holds both the fallback navigation runnable and retry runnables, so
     * removeCallbacksAndMessages(null) drops all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read from the launch intent in initview and forwarded to MainActivity by goToMain.
     */
    var isFromOut = false

    fun isUnavailable(): Boolean {
        return !active || isFinishing || isDestroyed
    }

    override fun initview() {
        com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))

        NotificationSolveAct.cancelNotification(intent, this)
        AdManager.init(this)
        com.prirato.sdk.core.offerwall.AdjustTracker.initAdjust()
        val vb = binding
        vb.progressBar.max = MAX_PROGRESS
        vb.progressBar.progress = 0

        // Fills the bar from 0 to MAX_PROGRESS over 8000 ms, the same length as the fallback delay
        // initAds(false) uses; onEnd does nothing, so navigation never waits on the animation.
        startProgressAnimation(vb.progressBar, 8000) {}
        isFromOut = intent.getBooleanExtra(com.prirato.sdk.core.n8.a.a(""), false)
        // Posted to the root view so it runs after the current message; false selects the 8 s
        // fallback rather than 10 s.
        binding.root.post {
            initAds(false)
        }
        CashHelper.prepare()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
    }

    fun initAds(isOnCreate: Boolean) {
        // While the stored flag is still at its default, clear it and go on without an ad
        if (MmkvStore.getBoolean(com.prirato.sdk.core.n8.a.a(""), true)) {
            MmkvStore.putBoolean(com.prirato.sdk.core.n8.a.a(""), false)
            proceedDelayed(1000)
        } else {
            // The fallback is scheduled before loading so the screen still leaves if no ad
            // callback ever arrives; loading gets 6 attempts and goes to main on the last failure.
            val delay = if (isOnCreate) 10_000 else 8_000
            proceedDelayed(delay)
            loadAdWithRetry(6, true)
        }
    }

    /**
     * Each call adds a new timer without replacing an earlier one, so callers that want a shorter
     * window call cancelPendingCallbacks first, as onAdLoaded does before its 3000 ms timer.
     */
    fun proceedDelayed(delayMillis: Int) {
        Logger2.log(com.prirato.sdk.core.n8.a.a(""))
        handler.postDelayed({
            // Clears any retry queued behind this timer so no new ad load starts once navigation
            // begins.
            cancelPendingCallbacks()
            if (!isFinishing) {
                Logger2.log(com.prirato.sdk.core.n8.a.a(""))
                goToMain()
            }
        }, delayMillis.toLong())
    }

    /**
     * The caller has already decremented attemptsLeft; the retry runs one second after the
     * failure.
     */
    fun retryLoadAdDelayed(attemptsLeft: Int, shouldGoMainOnFinalFailure: Boolean) {
        handler.postDelayed({ loadAdWithRetry(attemptsLeft, shouldGoMainOnFinalFailure) }, 1000L)
    }

    fun cancelPendingCallbacks() {
        Logger2.log(com.prirato.sdk.core.n8.a.a(""))
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * attemptsLeft counts down: starting at 6, failures retry with 5, 4, 3, 2 and 1, and the
     * failure at 1 either goes to main or, with the flag false, stops and leaves the fallback
     * timer to navigate.
     */
    fun loadAdWithRetry(attemptsLeft: Int, shouldGoMainOnFinalFailure: Boolean) {
        Logger2.log(com.prirato.sdk.core.n8.a.a("") + attemptsLeft)
        if (attemptsLeft <= 0 || isFinishing) {
            Logger2.log(com.prirato.sdk.core.n8.a.a(""))
            return
        }

        // When BaseApplication reports ad-free, the interstitial path is skipped and the splash ad
        // is loaded with the fallback placement.
        if (shouldSkipAds()) {
            Logger2.log(com.prirato.sdk.core.n8.a.a(""))
            return showSplashAd(com.prirato.sdk.core.ad.AdPlacement.splashFallback())
        }

        // The remote-config flag chooses the format: set means a splash ad in the container, clear
        // means a launch interstitial.
        val isEmpty = com.prirato.sdk.core.remoteconfig.RemoteConfigRepository.getInstance().isEmptyFlag()
        Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + isEmpty)
        if (isEmpty) {
            showSplashAd(com.prirato.sdk.core.ad.AdPlacement.splash())
        } else {
            val placement = com.prirato.sdk.core.ad.AdPlacement.launchInterstitial()
            Logger2.log(com.prirato.sdk.core.n8.a.a("") + placement)
            AdManager.loadInterstitial(
                this,
                placement,
                object : com.prirato.sdk.core.ad.AdCallback() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // The load can finish after the activity is leaving, so the interstitial
                        // is not shown then.
                        if (isUnavailable()) {
                            Logger2.log(com.prirato.sdk.core.n8.a.a(""))
                            return
                        }

                        Logger2.log(com.prirato.sdk.core.n8.a.a(""))
                        // Swaps the long fallback for a 3 s one: if the ad does not report start
                        // in time the screen leaves anyway, while onAdStart cancels it so that
                        // onAdClosed decides when to leave.
                        cancelPendingCallbacks()
                        proceedDelayed(3000)
                        AdManager.showInterstitial(
                            this@WelcomeActivity,
                            placement,
                            object : com.prirato.sdk.core.ad.AdCallback() {
                                override fun onAdClosed() {
                                    super.onAdClosed()
                                    Logger2.log(com.prirato.sdk.core.n8.a.a(""))
                                    goToMain()
                                }

                                override fun onAdStart() {
                                    super.onAdStart()
                                    com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
                                    cancelPendingCallbacks()
                                    Logger2.log(com.prirato.sdk.core.n8.a.a(""))
                                }

                                override fun getAdScene(): AdManager.AdScence {
                                    return AdManager.AdScence.SPLASH
                                }
                            },
                        )
                    }

                    override fun onAdFailed() {
                        super.onAdFailed()
                        Logger2.log(com.prirato.sdk.core.n8.a.a("") + attemptsLeft)
                        if (isUnavailable()) return

                        // Retry while more than one attempt remains; e.g. attemptsLeft 2 schedules
                        // a final try with 1.
                        if (attemptsLeft > 1) {
                            retryLoadAdDelayed(attemptsLeft - 1, shouldGoMainOnFinalFailure)
                        } else if (shouldGoMainOnFinalFailure) {
                            // Drops the fallback timer because navigation happens right here.
                            cancelPendingCallbacks()
                            if (!isFinishing) {
                                Logger2.log(com.prirato.sdk.core.n8.a.a(""))
                                goToMain()
                            }
                        }
                    }
                },
            )
        }
    }

    fun showSplashAd(adId: String) {
        // The container is made visible before the availability check, so it stays visible even
        // when loading is skipped.
        binding.splashAdContainer.visibility = View.VISIBLE
        if (isUnavailable()) {
            Logger2.log(com.prirato.sdk.core.n8.a.a(""))
            return
        }

        AdManager.loadSplashAd(
            this,
            adId,
            binding.splashAdContainer,
            object : SplashAdCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                    goToMain()
                }

                override fun onAdStart() {
                    super.onAdStart()
                    com.prirato.sdk.core.analytics.EventLogger.logEvent(com.prirato.sdk.core.n8.a.a(""))
                    cancelPendingCallbacks()
                    Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                }

                override fun onAdFailed() {
                    super.onAdFailed()
                    cancelPendingCallbacks()
                    if (isFinishing) return
                    Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                    goToMain()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Delegates to isUnavailable through the override below.
                    if (isScreenGone()) {
                        Logger2.log(com.prirato.sdk.core.n8.a.a(""))
                        return
                    }
                    Logger2.logWithDetail(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                    // Same 3 s window as the interstitial path; onAdStart cancels it once the ad
                    // is on screen.
                    cancelPendingCallbacks()
                    proceedDelayed(3000)
                }

                override fun isScreenGone(): Boolean {
                    return isUnavailable()
                }
            }
        )
    }

    override fun onStop() {
        super.onStop()
        // Only when leaving for good; an ordinary background stop keeps the animation running and
        // active set.
        if (isDestroyed || isFinishing) {
            val progressBar = binding.progressBar
            cancelProgressAnimation(progressBar)
            active = false
        }
    }

    fun goToMain() {
        // The deep-link handler may open MainActivity itself; in both cases this activity finishes
        // so Back does not return to it.
        if (!handleEngineStartIfPresent(intent, this)) {
            val intent = Intent(this@WelcomeActivity, MainActivity::class.java).apply {
                putExtra(com.prirato.sdk.core.n8.a.a(""), isFromOut)
            }
            startActivitySafely(this@WelcomeActivity, intent)
        }
        finish()
    }

    fun shouldSkipAds(): Boolean {
        return BaseApplication.isAdFree()
    }

    fun startProgressAnimation(
        progressBar: ProgressBar,
        durationMs: Long,
        onEnd: (() -> Unit)?,
    ) {
        // The running animator is kept in the bar's tag, so a second call while it runs is ignored
        // and cancelProgressAnimation can find it.
        val oldAnimator = progressBar.tag as? Animator
        if (oldAnimator?.isRunning == true) return

        val animator = ValueAnimator.ofInt(0, MAX_PROGRESS).apply {
            duration = durationMs
            interpolator = AccelerateDecelerateInterpolator()
        }
        progressBar.tag = animator
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.addUpdateListener {
            // Integer division maps 0..1000 to 0..100; e.g. an animated value of 537 shows 53.
            val value = it?.animatedValue as? Int ?: MAX_PROGRESS
            binding.progressBar.progress = value
            binding.percentText.text = "${value / 10}"
        }

        animator.start()
    }

    fun cancelProgressAnimation(progressBar: ProgressBar) {
        val animator = progressBar.tag as? Animator
        // The tag is cleared only after cancelling a running animator; a finished one stays in the
        // tag but is not running, so a new animation can start.
        if (animator?.isRunning == true) {
            animator.cancel()
            progressBar.tag = null
        }
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun initdata() {}

    companion object {
        const val MAX_PROGRESS = 1000

        /**
         * Returns false, so the caller opens MainActivity normally, when the intent has no data,
         * the URI lacks the marker, or the path is null or empty. Otherwise it reports the path
         * and tests three substrings in order; the first match opens MainActivity with its own
         * extra and returns true, and no match returns false.
         */
        fun handleEngineStartIfPresent(intent: Intent, activity: Activity): Boolean {
            val data = intent.data ?: return false
            val dataAsString = data.toString()
            if (!dataAsString.contains(com.prirato.sdk.core.n8.a.a("")) || TextUtils.isEmpty(data.path)) {
                return false
            }
            // The isEmpty check above already ruled out null.
            val path = data.path!!
            LaunchSourceReporter.reportDeepLinkPath(path)
            return if (path.contains(com.prirato.sdk.core.n8.a.a(""))) {
                Logger2.log(com.prirato.sdk.core.n8.a.a(""))
                val mainIntent = Intent(activity, MainActivity::class.java).apply {
                    putExtra(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                }
                startActivitySafely(activity, mainIntent)
                true
            } else if (path.contains(com.prirato.sdk.core.n8.a.a(""))) {
                Logger2.log(com.prirato.sdk.core.n8.a.a(""))
                val mainIntent = Intent(activity, MainActivity::class.java).apply {
                    putExtra(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                }
                startActivitySafely(activity, mainIntent)
                true
            } else if (path.contains(com.prirato.sdk.core.n8.a.a(""))) {
                Logger2.log(com.prirato.sdk.core.n8.a.a(""))
                val mainIntent = Intent(activity, MainActivity::class.java).apply {
                    putExtra(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                }
                startActivitySafely(activity, mainIntent)
                true
            } else false
        }

        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            Logger.d("")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
