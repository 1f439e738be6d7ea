package com.quiz.party.aboutu.base.scene

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat

import com.prirato.sdk.core.n8.a

class NotificationSolveAct : AppCompatActivity() {

    companion object {
        // Cancel the notification whose id the intent carries
        fun cancelNotification(intent: Intent?, context: Context?) {
            if (intent != null) {
                val notificationId = intent.getIntExtra(a.a(""), 0)
                if (notificationId != 0 && context != null) {
                    NotificationManagerCompat.from(context).cancel(notificationId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            cancelNotification(intent, this)
            val mTag: String? = intent.getStringExtra(a.a(""))
            if (intent.getBooleanExtra(a.a(""), false)) {
                if (!TextUtils.isEmpty(mTag)) {
                    com.prirato.sdk.core.analytics.EventLogger.logEventWithValue(
                        a.a(""),
                        null,
                        mTag!!
                    )
                }
            }
            if (intent.getBooleanExtra(a.a(""), false)) {
                if (!TextUtils.isEmpty(mTag)) {
                    com.prirato.sdk.core.analytics.EventLogger.logEventWithValue(
                        a.a(""),
                        null,
                        mTag!!
                    )
                }
            }
        }
        finish()
    }

}
