package com.prirato.sdk.core.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.prirato.sdk.core.strings.StringLookup
import com.quiz.party.aboutu.base.app.BaseApplication

// The app's event logger: every event the screens, dialogs and helpers log goes to Firebase Analytics.
object EventLogger {

    @JvmStatic
    fun logEvent(name: String) {
        logEvent(name, null)
    }

    @JvmStatic
    fun logEvent(name: String, params: Map<String, String>?) {
        val bundle = Bundle()
        params?.forEach { (key, value) -> bundle.putString(key, value) }
        FirebaseAnalytics.getInstance(BaseApplication.getAppContext()).logEvent(name, bundle)
    }

    @JvmStatic
    fun logEventWithValue(name: String, key: String?, value: String?) {
        // Without a key the value goes under the default parameter name.
        logEvent(name, value?.let { mapOf((key ?: StringLookup.lookup("")) to it) })
    }
}
