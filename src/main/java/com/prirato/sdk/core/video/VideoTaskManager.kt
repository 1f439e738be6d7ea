package com.prirato.sdk.core.video

import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.strings.StringLookup

/** Rewarded videos the user has watched through, counted for the withdraw requirements. */
object VideoTaskManager {

    fun getWatchedCount(): Int = MmkvStore.getInt(StringLookup.lookup(""), 0)

    fun onVideoWatched() {
        MmkvStore.encodeInt(StringLookup.lookup(""), getWatchedCount() + 1)
    }
}
