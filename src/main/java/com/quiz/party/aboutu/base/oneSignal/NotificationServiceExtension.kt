package com.quiz.party.aboutu.base.oneSignal

import android.content.Context

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.prirato.sdk.core.n8.a
import com.prirato.sdk.core.w8.LaunchSourceReporter
import com.prirato.sdk.core.offerwall.Logger2

/**
 * Logs an incoming OneSignal notification and passes its value on.
 */
internal class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context, notificationReceivedEvent: OSNotificationReceivedEvent) {
        val notification = notificationReceivedEvent.notification
        val data: String = notification.f()
        Logger2.log(a.a("") + data)
        LaunchSourceReporter.reportPushData(data)
    }
}
