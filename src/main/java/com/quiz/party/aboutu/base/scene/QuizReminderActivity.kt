package com.quiz.party.aboutu.base.scene

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.quiz.party.aboutu.base.act.BaseActivity
import com.quiz.party.aboutu.base.app.BaseApplication
import com.quiz.party.aboutu.main.MainActivity
import com.quiz.party.aboutu.main.WelcomeActivity
import com.prirato.sdk.core.ui.ActivityQuizReminderBinding
import com.prirato.sdk.core.n8.a
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.offerwall.AdTimeHelper
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.offerwall.Logger2

class QuizReminderActivity : BaseActivity() {

    companion object {
        fun incrementShowCount() {
            val current = MmkvStore.getInt(a.a(""), 0)
            MmkvStore.putInt(a.a(""), current + 1)
        }

        fun recordAndLaunch(context: Context?) {
            if (context == null) return
            MmkvStore.encodeLong(a.a(""), System.currentTimeMillis())
            com.prirato.sdk.core.y8.ScreenLauncher.start(context, QuizReminderActivity::class.java, a.a(""))
        }

        fun isKeyguardLocked(context: Context?): Boolean {
            if (context == null) return true
            val manager = context.getSystemService(a.a("")) as KeyguardManager
            return manager.inKeyguardRestrictedInputMode()
        }

        // Checks the remote config limits; when all pass, records the show and launches the reminder
        fun canShowReminder(context: Context?): Boolean {
            if (!BaseApplication.getAppReady().get()) {
                Logger2.log(a.a(""))
                return false
            }
            if (isKeyguardLocked(context)) {
                Logger2.log(a.a(""))
                return false
            }

            val config = RemoteConfigRepository.getInstance().getTypedValue(
                a.a("")
            )

            if (config == null) {
                Logger2.log(a.a(""))
                return false
            }
            if (!config.enabled) {
                Logger2.log(a.a(""))
                return false
            }

            val now = System.currentTimeMillis()
            val elapsed = now - AdTimeHelper.lastAdTime()
            val waitDuration = config.delaySeconds * 1000L
            if (elapsed < waitDuration) {
                Logger2.log(a.a("") + elapsed / 1000 + a.a("") + config.delaySeconds)
                return false
            }

            val shown =
                MmkvStore.getInt(a.a(""), 0)
            if (shown >= config.maxShows) {
                Logger2.log(a.a("") + shown + a.a("") + config.maxShows)
                return false
            }

            val lastTs = MmkvStore.getLong(a.a(""), 0L)
            val interval = System.currentTimeMillis() - lastTs
            val intervalLimit = config.intervalSeconds * 1000L
            if (interval < intervalLimit) {
                Logger2.log(a.a("") + interval / 1000 + a.a("") + config.intervalSeconds)
                return false
            }

            recordAndLaunch(context)
            return true
        }

        private fun onDismissClick(activity: QuizReminderActivity, v: View) {
            com.prirato.sdk.core.analytics.EventLogger.logEvent(a.a(""))
            activity.finish()
        }

        private fun onOpenClick(activity: QuizReminderActivity, v: View) {
            com.prirato.sdk.core.analytics.EventLogger.logEvent(a.a(""))
            activity.finish()
            if (RemoteConfigRepository.getInstance().getBooleanValue(a.a(""))) {
                val newIntent = Intent(activity, WelcomeActivity::class.java)
                newIntent.putExtra(a.a(""), true)
                activity.startActivity(newIntent)
            } else {
                val newIntent = Intent(activity, MainActivity::class.java)
                newIntent.putExtra(a.a(""), true)
                activity.startActivity(newIntent)
            }
        }
    }

    private val bindingLazy = lazy { ActivityQuizReminderBinding.inflate(layoutInflater) }

    val binding by bindingLazy

    override fun getRootView(): ConstraintLayout =
        binding.root


    override fun initview() {
        com.prirato.sdk.core.analytics.EventLogger.logEvent(a.a(""))
        binding.let {
            it.reminderDismiss.setOnClickListener { v ->
                onDismissClick(this, v)
            }
            it.reminderOpen.setOnClickListener { v ->
                onOpenClick(this, v)
            }
        }
    }


    override fun initdata() {
        hideSystemUi()
    }

    fun hideSystemUi() {
        try {
            val decorView = window.decorView
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } catch (e: Exception) {
            Log.e(a.a(""), a.a("") + e, e)
        } catch (e: Error) {
            Log.e(a.a(""), a.a("") + e, e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        com.prirato.sdk.core.analytics.EventLogger.logEvent(a.a(""))
    }
}
