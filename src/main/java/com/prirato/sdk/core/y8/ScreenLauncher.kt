package com.prirato.sdk.core.y8

import android.content.Context
import android.content.Intent
import com.prirato.sdk.core.navigation.IntentLauncher
import com.prirato.sdk.core.offerwall.Logger2

/** Starts an app screen from any context (a new task when it is not an Activity), logging where from. */
class ScreenLauncher {
    companion object {
        @JvmStatic
        fun start(context: Context, cls: Class<*>, from: String) {
            Logger2.log(from)
            IntentLauncher.launchActivity(context, Intent(context, cls))
        }
    }
}
