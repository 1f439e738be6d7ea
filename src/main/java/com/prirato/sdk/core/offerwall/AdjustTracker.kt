/*
 * Sets up Adjust attribution tracking for the application and passes its callbacks on to Firebase
 * user properties, a local log and a one-time analytics event. initAdjust builds the config,
 * attaches the three listeners through configureListeners, starts Adjust and then registers
 * AdjustActivityCallbacks so that activity resume and pause reach the SDK. Attribution results go
 * to onAttributionChanged, which reads the device ids and checks a flag kept in MmkvStore so its
 * event is sent only while that flag is unset.
 */
package com.prirato.sdk.core.offerwall

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEventFailure
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.LogLevel
import com.google.firebase.analytics.FirebaseAnalytics
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.analytics.EventLogger
import com.satori.sdk.io.event.openudid.OpenUDIDClient

object AdjustTracker {

    val appToken: String = StringLookup.decode("")

    fun initAdjust() {
        val application: Application = BaseApplication.instance
        val adjustConfig = AdjustConfig(application, appToken, StringLookup.decode(""))
        adjustConfig.setLogLevel(LogLevel.SUPRESS)
        // The listeners are attached to the config before Adjust.onCreate receives it.
        configureListeners(adjustConfig, application)
        Adjust.onCreate(adjustConfig)
        application.registerActivityLifecycleCallbacks(AdjustActivityCallbacks())
    }

    fun configureListeners(config: AdjustConfig, application: Application) {
        config.setOnAttributionChangedListener { attribution -> onAttributionChanged(application, attribution) }
        config.setOnEventTrackingSucceededListener { successInput -> onEventSuccess(successInput) }
        config.setOnEventTrackingFailedListener { failureInput -> onEventFailure(failureInput) }
    }

    private fun onAttributionChanged(context: Application, attribution: AdjustAttribution?) {
        // A null attribution is ignored entirely, so no user properties, log line or event are
        // produced.
        attribution?.let {
            val adid = Adjust.getAdid()

            FirebaseAnalytics.getInstance(context).setUserProperty(StringLookup.decode(""), adid)
            val openudid = OpenUDIDClient.getOpenUDID(context)
            FirebaseAnalytics.getInstance(context).setUserProperty(StringLookup.decode(""), openudid)

            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + it)

            // The flag defaults to false, so the first attribution with no stored flag sends the
            // event. The flag is written only after EventLogger.logEvent returns, so a throw there
            // leaves it unset and a later attribution sends the event again.
            val isFirstValue = MmkvStore.getBoolean(StringLookup.decode(""), false)
            if (!isFirstValue) {
                val params = HashMap<String, String>()
                params[StringLookup.decode("")] = it.network
                params[StringLookup.decode("")] = it.trackerName
                EventLogger.logEvent(StringLookup.decode(""), params)
                MmkvStore.putBoolean(StringLookup.decode(""), true)
            }
        }
    }

    private fun onEventSuccess(adjustEvent: AdjustEventSuccess?) {
        adjustEvent?.let { Logger2.log(StringLookup.decode("") + it) }
    }

    private fun onEventFailure(adjustEvent: AdjustEventFailure?) {
        adjustEvent?.let { Logger2.log(StringLookup.decode("") + it) }
    }

    class AdjustActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        /**
         * Only resume and pause are forwarded, which Adjust uses for session tracking. The other
         * lifecycle hooks are left empty.
         */
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
