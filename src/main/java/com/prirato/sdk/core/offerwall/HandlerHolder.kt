/*
 * Holds two lazily created handlers, one on a dedicated HandlerThread and one on the main looper,
 * and routes posts, delayed posts and removals to them. The background thread is created and
 * started on first use and is never quit here, so it lasts for the process. All posting methods
 * are synchronized on the companion object.
 */
package com.prirato.sdk.core.offerwall

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.prirato.sdk.core.strings.StringLookup

class HandlerHolder {
    companion object {
        /**
         * Kotlin lazy is synchronized by default, so concurrent first callers share one thread.
         */
        private val backgroundHandler: Lazy<Handler> = lazy {
            val handlerThread = HandlerThread(
                StringLookup.lookup("")
            ).apply { start() }
            Handler(handlerThread.looper)
        }

        private val mainHandler: Lazy<Handler> = lazy {
            Handler(Looper.getMainLooper())
        }

        val backgroundHandlerValue: Handler
            get() = backgroundHandler.value

        val mainHandlerValue: Handler
            get() = mainHandler.value

        @Synchronized
        fun post(runnable: Runnable) {
            // A zero delay queues the runnable behind work already posted to the background
            // thread.
            post2(runnable, 0L)
        }

        @Synchronized
        fun post2(runnable: Runnable, delay: Long) {
            backgroundHandlerValue.postDelayed(runnable, delay)
        }

        @Synchronized
        fun postToMain(runnable: Runnable) {
            mainHandlerValue.post(runnable)
        }

        @Synchronized
        fun postToMainDelayed(runnable: Runnable, delay: Long) {
            mainHandlerValue.postDelayed(runnable, delay)
        }

        @Synchronized
        fun removeFromMain(runnable: Runnable) {
            // This removes only pending main-thread posts of this exact runnable, and background
            // posts are untouched.
            mainHandlerValue.removeCallbacks(runnable)
        }
    }
}
