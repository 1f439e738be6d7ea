package com.prirato.sdk.core.n2

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.quiz.party.aboutu.base.karp.QuizService

/** Starts the app's foreground service; throws where the system refuses a start from the background. */
object a {
    @JvmStatic
    fun d(context: Context) {
        ContextCompat.startForegroundService(context, Intent(context, QuizService::class.java))
    }
}
