package com.prirato.sdk.core.text

import com.prirato.sdk.core.strings.StringLookup

object DefaultText {
    fun value(): String = StringLookup.lookup("")
}
