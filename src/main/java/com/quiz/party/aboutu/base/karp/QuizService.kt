package com.quiz.party.aboutu.base.karp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bossy.component.DaemonBaseService
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.n8.a
import com.prirato.sdk.core.offerwall.Logger2

import java.util.concurrent.TimeUnit

internal class QuizService : DaemonBaseService() {

    companion object ServiceController {
        private val TAG = a.a("")
        private var running: Boolean = false
        private var timer: CountDownTimer? = null

        fun restartTimer(context: Context) {
            if (running) return

            timer?.cancel()
            timer = PollTimer(context.applicationContext).also { it.start() }
        }

        fun createChannel(context: Context) {
            try {
                val manager =
                    context.getSystemService(a.a("")) as NotificationManager?
                if (Build.VERSION.SDK_INT >= 26) {
                    val channel = NotificationChannel(
                        a.a(""),
                        a.a(""),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    channel.enableLights(false)
                    channel.enableVibration(false)
                    // Disable notification sound on modern devices
                    channel.setSound(null, null)
                    manager?.createNotificationChannel(channel)
                }
            } catch (e: Exception) {
                Logger2.log(a.a("") + e.localizedMessage)
            }
        }

        fun startForegroundNotification(service: Service, context: Context) {
            try {
                createChannel(context)
                // Build notification container
                val remoteViews =
                    RemoteViews(
                        context.packageName,
                        R.layout.layout_notification_party_mini_match_self
                    )
                val bgCxt = context
                val intent = "2131689473".toInt()
                val notificationIntent = bgCxt.packageManager
                    .getLaunchIntentForPackage(bgCxt.packageName)
                notificationIntent?.putExtra(
                    a.a(""),
                    a.a("")
                )
                val notification = NotificationCompat.Builder(
                    bgCxt, a.a("")
                )
                    .setSmallIcon(intent)
                    .setContent(remoteViews)
                    .setContentIntent(
                        PendingIntent.getActivity(
                            bgCxt,
                            "11452".toInt(),
                            notificationIntent,
                            if (Build.VERSION.SDK_INT > 23) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .build()
                service.startForeground("32505874".toInt(), notification)
            } catch (e: Exception) {
                Logger2.log(a.a("") + e.localizedMessage)
            }
        }

        fun launchIfAllowed(context: Context): Boolean {
            return try {
                if (!BaseApplication.isServiceDisabled()) {
                    com.prirato.sdk.core.r2.AndroidUtils.startServiceOrBind(context, QuizService::class.java)
                    return true
                }
                false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        // Retries the launch every 2 seconds for 2 minutes
        class PollTimer(private val context: Context) :
            CountDownTimer(TimeUnit.MINUTES.toMillis(2), 2000) {

            override fun onTick(millisUntilFinished: Long) {
                running = launchIfAllowed(context)
            }

            override fun onFinish() {
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification(this, this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification(this, this)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
