package com.quiz.party.aboutu.main.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.strings.StringLookup

/**
 * The background music that MainActivity binds: on unless the player switched it off (kept in the store),
 * paused while the host is in the background. No music track ships with the app, so nothing sounds and
 * pausing has nothing to stop.
 */
class MusicService : Service() {

    inner class MusicBinder : Binder() {
        fun getService(): MusicService? = this@MusicService

        // No track plays, so there is nothing to pause or resume
        fun pause() {}

        fun resume() {}
    }

    override fun onBind(intent: Intent?): IBinder = MusicBinder()

    fun isMusicEnabled(): Boolean = MmkvStore.getBoolean(StringLookup.lookup(""), true)

    // Switches the music on or off; returns the new state
    fun toggle(): Boolean {
        val enabled = !isMusicEnabled()
        MmkvStore.encodeBoolean(StringLookup.lookup(""), enabled)
        return enabled
    }
}
