package com.prirato.sdk.core.model

/** Reward settings from remote config: each entry holds the config for a balance range [start, end). */
class AppSettings {
    var entries: List<Entry>? = null

    class Entry {
        var range: List<Int>? = null
        var config: ConfigData? = null
    }
}
