package com.prirato.sdk.core.offerwall

// When the last full-screen ad was shown, for the screens that keep ads apart.
object AdTimeHelper {

    @Volatile
    private var lastShownAt = 0L

    fun lastAdTime(): Long = lastShownAt

    fun onAdShown() {
        lastShownAt = System.currentTimeMillis()
    }
}
