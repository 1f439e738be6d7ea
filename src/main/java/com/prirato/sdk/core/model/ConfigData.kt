package com.prirato.sdk.core.model

/** One set of reward sections, read by ConfigAccessor. */
class ConfigData {
    var sectionA: Section? = null
    var sectionB: Section? = null
    var sectionC: Section? = null
    var sectionD: Section? = null
    var sectionE: Section? = null
    var sectionF: Section? = null
    var sectionG: Section? = null
    var sectionH: Section? = null
    var sectionI: Section? = null
    var sectionJ: Section? = null
    var sectionK: Section? = null
    var sectionL: Section? = null

    class Section {
        var range: List<Int>? = null
        var value: String? = null
        var defaultValue: Int? = null
        var ratio: Double? = null
    }
}
