package com.prirato.sdk.core.model

/** Range list from remote config: an entry's range is used when the input falls in its checkRange. */
class SdkConfig {
    var entries: List<Entry>? = null

    class Entry {
        var range: List<Int>? = null
        var checkRange: List<Double>? = null
    }
}
