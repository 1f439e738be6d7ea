package com.prirato.sdk.core.w8

import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.strings.StringLookup

/** Reports where an app start came from: a deep link's path (WelcomeActivity) or a push's data. */
class b {
    companion object a {
        @JvmStatic
        fun f(path: String) {
            EventLogger.logEvent(StringLookup.lookup(""), mapOf(StringLookup.lookup("") to path))
        }

        @JvmStatic
        fun h(data: String) {
            EventLogger.logEvent(StringLookup.lookup(""), mapOf(StringLookup.lookup("") to data))
        }
    }
}
