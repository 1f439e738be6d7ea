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
import com.prirato.sdk.core.ui.d
import com.prirato.sdk.core.p8.g_2
import com.prirato.sdk.core.w8.b
import com.prirato.sdk.core.offerwall.r
import com.prirato.sdk.core.offerwall.u
import com.safedk.android.utils.Logger

class WelcomeActivity : BaseActivity() {
    val binding by lazy { d.c(layoutInflater) }
    private var active = true
    private val handler = Handler(Looper.getMainLooper())
    var isFromOut = false

    fun isUnavailable(): Boolean {
        return !active || isFinishing || isDestroyed
    }

    override fun initview() {
        com.prirato.sdk.core.s8.a.b(com.prirato.sdk.core.n8.a.a(""))

        NotificationSolveAct.handleIntent(intent, this)
        AdManager.init(this)
        com.prirato.sdk.core.z8.e_2.d()
        val vb = binding
        vb.f.max = MAX_PROGRESS
        vb.f.progress = 0

        startProgressAnimation(vb.f, 8000) {}
        isFromOut = intent.getBooleanExtra(com.prirato.sdk.core.n8.a.a(""), false)
        binding.root.post {
            initAds(false)
        }
        CashHelper.prepare()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.prirato.sdk.core.s8.a.b(com.prirato.sdk.core.n8.a.a(""))
    }

    fun initAds(isOnCreate: Boolean) {
        // While the stored flag is still at its default, clear it and go on without an ad
        if (r.a(com.prirato.sdk.core.n8.a.a(""), true)) {
            r.j(com.prirato.sdk.core.n8.a.a(""), false)
            proceedDelayed(1000)
        } else {
            val delay = if (isOnCreate) 10_000 else 8_000
            proceedDelayed(delay)
            loadAdWithRetry(6, true)
        }
    }

    fun proceedDelayed(delayMillis: Int) {
        u.a(com.prirato.sdk.core.n8.a.a(""))
        handler.postDelayed({
            cancelPendingCallbacks()
            if (!isFinishing) {
                u.a(com.prirato.sdk.core.n8.a.a(""))
                goToMain()
            }
        }, delayMillis.toLong())
    }

    fun retryLoadAdDelayed(attemptsLeft: Int, shouldGoMainOnFinalFailure: Boolean) {
        handler.postDelayed({ loadAdWithRetry(attemptsLeft, shouldGoMainOnFinalFailure) }, 1000L)
    }

    fun cancelPendingCallbacks() {
        u.a(com.prirato.sdk.core.n8.a.a(""))
        handler.removeCallbacksAndMessages(null)
    }

    fun loadAdWithRetry(attemptsLeft: Int, shouldGoMainOnFinalFailure: Boolean) {
        u.a(com.prirato.sdk.core.n8.a.a("") + attemptsLeft)
        if (attemptsLeft <= 0 || isFinishing) {
            u.a(com.prirato.sdk.core.n8.a.a(""))
            return
        }

        if (shouldSkipAds()) {
            u.a(com.prirato.sdk.core.n8.a.a(""))
            return showSplashAd(com.prirato.sdk.core.p8.e_2.d())
        }

        val isEmpty = com.prirato.sdk.core.t8.d.a().p()
        u.b(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a("") + isEmpty)
        if (isEmpty) {
            showSplashAd(com.prirato.sdk.core.p8.e_2.c())
        } else {
            val placement = com.prirato.sdk.core.p8.e_2.g()
            u.a(com.prirato.sdk.core.n8.a.a("") + placement)
            AdManager.loadAd(
                this,
                placement,
                object : com.prirato.sdk.core.p8.a() {
                    override fun g() {
                        super.g()
                        if (isUnavailable()) {
                            u.a(com.prirato.sdk.core.n8.a.a(""))
                            return
                        }

                        u.a(com.prirato.sdk.core.n8.a.a(""))
                        cancelPendingCallbacks()
                        proceedDelayed(3000)
                        AdManager.showAd(
                            this@WelcomeActivity,
                            placement,
                            object : com.prirato.sdk.core.p8.a() {
                                override fun c() {
                                    super.c()
                                    u.a(com.prirato.sdk.core.n8.a.a(""))
                                    goToMain()
                                }

                                override fun e() {
                                    super.e()
                                    com.prirato.sdk.core.s8.a.b(com.prirato.sdk.core.n8.a.a(""))
                                    cancelPendingCallbacks()
                                    u.a(com.prirato.sdk.core.n8.a.a(""))
                                }

                                override fun d(): AdManager.AdScence {
                                    return AdManager.AdScence.SPLASH
                                }
                            },
                        )
                    }

                    override fun f() {
                        super.f()
                        u.a(com.prirato.sdk.core.n8.a.a("") + attemptsLeft)
                        if (isUnavailable()) return

                        if (attemptsLeft > 1) {
                            retryLoadAdDelayed(attemptsLeft - 1, shouldGoMainOnFinalFailure)
                        } else if (shouldGoMainOnFinalFailure) {
                            cancelPendingCallbacks()
                            if (!isFinishing) {
                                u.a(com.prirato.sdk.core.n8.a.a(""))
                                goToMain()
                            }
                        }
                    }
                },
            )
        }
    }

    fun showSplashAd(adId: String) {
        binding.g.visibility = View.VISIBLE
        if (isUnavailable()) {
            u.a(com.prirato.sdk.core.n8.a.a(""))
            return
        }

        AdManager.loadSplashAd(
            this,
            adId,
            binding.g,
            object : g_2() {
                override fun c() {
                    super.c()
                    u.b(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                    goToMain()
                }

                override fun e() {
                    super.e()
                    com.prirato.sdk.core.s8.a.b(com.prirato.sdk.core.n8.a.a(""))
                    cancelPendingCallbacks()
                    u.b(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                }

                override fun f() {
                    super.f()
                    cancelPendingCallbacks()
                    if (isFinishing) return
                    u.b(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                    goToMain()
                }

                override fun g() {
                    super.g()
                    if (h()) {
                        u.a(com.prirato.sdk.core.n8.a.a(""))
                        return
                    }
                    u.b(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                    cancelPendingCallbacks()
                    proceedDelayed(3000)
                }

                override fun h(): Boolean {
                    return isUnavailable()
                }
            }
        )
    }

    override fun onStop() {
        super.onStop()
        if (isDestroyed || isFinishing) {
            val progressBar = binding.f
            cancelProgressAnimation(progressBar)
            active = false
        }
    }

    fun goToMain() {
        if (!handleEngineStartIfPresent(intent, this)) {
            val intent = Intent(this@WelcomeActivity, MainActivity::class.java).apply {
                putExtra(com.prirato.sdk.core.n8.a.a(""), isFromOut)
            }
            startActivitySafely(this@WelcomeActivity, intent)
        }
        finish()
    }

    fun shouldSkipAds(): Boolean {
        return BaseApplication.shouldSkipAds()
    }

    fun startProgressAnimation(
        progressBar: ProgressBar,
        durationMs: Long,
        onEnd: (() -> Unit)?,
    ) {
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
            val value = it?.animatedValue as? Int ?: MAX_PROGRESS
            binding.f.progress = value
            binding.h.text = "${value / 10}"
        }

        animator.start()
    }

    fun cancelProgressAnimation(progressBar: ProgressBar) {
        val animator = progressBar.tag as? Animator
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

        fun handleEngineStartIfPresent(intent: Intent, activity: Activity): Boolean {
            val data = intent.data ?: return false
            val dataAsString = data.toString()
            if (!dataAsString.contains(com.prirato.sdk.core.n8.a.a("")) || TextUtils.isEmpty(data.path)) {
                return false
            }
            val path = data.path!!
            b.f(path)
            return if (path.contains(com.prirato.sdk.core.n8.a.a(""))) {
                u.a(com.prirato.sdk.core.n8.a.a(""))
                val mainIntent = Intent(activity, MainActivity::class.java).apply {
                    putExtra(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                }
                startActivitySafely(activity, mainIntent)
                true
            } else if (path.contains(com.prirato.sdk.core.n8.a.a(""))) {
                u.a(com.prirato.sdk.core.n8.a.a(""))
                val mainIntent = Intent(activity, MainActivity::class.java).apply {
                    putExtra(com.prirato.sdk.core.n8.a.a(""), com.prirato.sdk.core.n8.a.a(""))
                }
                startActivitySafely(activity, mainIntent)
                true
            } else if (path.contains(com.prirato.sdk.core.n8.a.a(""))) {
                u.a(com.prirato.sdk.core.n8.a.a(""))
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
