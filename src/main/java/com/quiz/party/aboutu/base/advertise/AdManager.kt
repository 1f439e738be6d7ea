package com.quiz.party.aboutu.base.advertise

/** The app's single entry to the ad layer. */
object AdManager {
    // Remote config has been fetched: the ad layer takes its new settings here.
    fun onRemoteConfigFetched() {
    }
}
