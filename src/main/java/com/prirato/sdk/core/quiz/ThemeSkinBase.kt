/*
 * Base for quiz skins that supply a raw theme resource and a maximum level. setLevel stores the
 * level in MmkvStore, and getLevel reads it back, returning 1 when nothing is stored.
 */
package com.prirato.sdk.core.quiz

import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.strings.StringLookup

abstract class ThemeSkinBase {
    private var level = 1

    val unset = -1

    val initialValue = 1

    fun setLevel(level: Int) {
        MmkvStore.putInt(StringLookup.lookup(""), level)
        this.level = level
    }

    abstract fun getThemeRes(): Int

    abstract fun getMaxLevel(): Int

    fun getLevel(): Int {
        val old = MmkvStore.getInt(StringLookup.lookup(""), initialValue)
        return old
    }

}
