package com.quiz.party.aboutu.main.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.strings.StringLookup
import com.quiz.party.aboutu.R

/**
 * The background music that MainActivity binds: the looping track res/raw/background_music, playing unless the
 * player switched it off (kept in the store), paused while the host is in the background.
 */
class MusicService : Service() {

    // Released, and dropped, when the service is destroyed; the host's binder may outlive it
    private var player: MediaPlayer? = null

    inner class MusicBinder : Binder() {
        fun getService(): MusicService? = this@MusicService

        fun pause() = play(false)

        fun resume() = play(isMusicEnabled())
    }

    override fun onCreate() {
        super.onCreate()
        player = MediaPlayer.create(this, R.raw.background_music)?.apply { isLooping = true }
        play(isMusicEnabled())
    }

    override fun onBind(intent: Intent?): IBinder = MusicBinder()

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    fun isMusicEnabled(): Boolean = MmkvStore.getBoolean(StringLookup.lookup(""), true)

    // Switches the music on or off; returns the new state
    fun toggle(): Boolean {
        val enabled = !isMusicEnabled()
        MmkvStore.encodeBoolean(StringLookup.lookup(""), enabled)
        play(enabled)
        return enabled
    }

    // A player only pauses while it plays
    private fun play(on: Boolean) {
        if (on) player?.start() else if (player?.isPlaying == true) player?.pause()
    }
}
