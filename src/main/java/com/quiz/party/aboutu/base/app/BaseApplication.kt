package com.quiz.party.aboutu.base.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.prirato.base.CommonBuilder
import com.prirato.base.InitCallback
import com.prirato.base.PriraTo
import com.prirato.sdk.core.model.RewardConfig
import com.prirato.sdk.core.offerwall.ChannelConfig
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.quiz.QuizRepository
import com.quiz.party.aboutu.base.karp.QuizService
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.strings.StringLookup
import com.tornerel.ads.core.api.TorneRelAds
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class BaseApplication : Application() {

    val userRepository = UserRepository()

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(CurrentActivityTracker())
        val builder = CommonBuilder.Builder().setAppId(StringLookup.lookup(""))
            .setDeviceId(PriraTo.genDefaultDeviceId(this)).build()
        PriraTo.init(this, builder, RewardClientInit())
        TorneRelAds.getDefault().init(this, StringLookup.lookup(""))
        RemoteConfigRepository.getInstance().init(this)
        ChannelConfig.loadChannel(this)
        QuizRepository.initialize(this)
        QuizService.restartTimer(this)
        appReady.set(true)
    }

    // Start of the reward-backend client
    private class RewardClientInit : InitCallback {
        override fun onSuccess() {
            Logger2.log(StringLookup.lookup(""))
        }

        override fun onFailed(code: Int, message: String?) {
            Logger2.logWithDetail(StringLookup.lookup("") + code, message ?: "")
        }
    }

    // Keeps a weak reference to the activity in front.
    private class CurrentActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            currentActivityRef = WeakReference(activity)
        }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivityRef.get() === activity) currentActivityRef = WeakReference(null)
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: BaseApplication
            private set

        private var currentActivityRef = WeakReference<Activity>(null)

        private val appReady = AtomicBoolean(false)

        // Set once the Application has started its parts
        @JvmStatic
        fun getAppReady(): AtomicBoolean = appReady

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @JvmStatic
        fun getCurrentActivityRef(): WeakReference<Activity> = currentActivityRef

        // The reward-ad throttle settings from remote config
        @JvmStatic
        fun getRewardConfig(): RewardConfig = RemoteConfigRepository.getInstance().getThrottleConfig()

        // Review mode (store review): remote config switches the reward and ad extras off
        @JvmStatic
        fun isReviewMode(): Boolean = RemoteConfigRepository.getInstance().getBooleanValue(StringLookup.lookup(""))

        // Remote config switches the ads off for this user
        @JvmStatic
        fun isAdFree(): Boolean = RemoteConfigRepository.getInstance().getBooleanValue(StringLookup.lookup(""))

        // Remote config switches the foreground service off
        @JvmStatic
        fun isServiceDisabled(): Boolean = RemoteConfigRepository.getInstance().getBooleanValue(StringLookup.lookup(""))
    }
}
