package com.prirato.sdk.core.w8

import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.strings.StringLookup

/** Reports where an app start came from: a deep link's path (WelcomeActivity) or a push's data. */
class LaunchSourceReporter {
    companion object {
        @JvmStatic
        fun reportDeepLinkPath(path: String) {
            EventLogger.logEvent(StringLookup.lookup(""), mapOf(StringLookup.lookup("") to path))
        }

        @JvmStatic
        fun reportPushData(data: String) {
            EventLogger.logEvent(StringLookup.lookup(""), mapOf(StringLookup.lookup("") to data))
        }
    }
}
