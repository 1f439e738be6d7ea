/*
 * Application that publishes itself through the companion's instance in onCreate and tracks the
 * activity in front. A lifecycle callback swaps in a new weak reference on each resume and clears
 * it when that same activity is destroyed, so getCurrentActivityRef can hold null or an activity
 * that is paused but still alive. getAppContext needs onCreate to have run first; before that the
 * lateinit instance throws.
 */
package com.quiz.party.aboutu.base.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(CurrentActivityTracker())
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
            // Identity check: destroying an activity other than the last resumed one leaves the
            // reference alone.
            if (currentActivityRef.get() === activity) currentActivityRef = WeakReference(null)
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: BaseApplication
            private set

        private var currentActivityRef = WeakReference<Activity>(null)

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @JvmStatic
        fun getCurrentActivityRef(): WeakReference<Activity> = currentActivityRef
    }
}
