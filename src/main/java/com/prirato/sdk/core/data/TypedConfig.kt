package com.prirato.sdk.core.data

/** A popup's limits from remote config: wait and interval in seconds, the most shows, and whether it is on. */
class TypedConfig {
    var delaySeconds: Long = 0
    var intervalSeconds: Long = 0
    var maxShows: Int = 0
    var enabled: Boolean = false
}
