package com.prirato.sdk.core.config

import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.strings.StringLookup

/** Ad settings read from remote config. */
object ConfigManager {
    /** Chance (0..1) that a video ad's close button starts untappable until the video is tapped; 0 when unset. */
    @JvmStatic
    fun getRandomRate(): Float =
        (RemoteConfigRepository.getInstance().getStringOrDefault(StringLookup.lookup(""), "0").toFloatOrNull() ?: 0f)
            .coerceIn(0f, 1f)
}
