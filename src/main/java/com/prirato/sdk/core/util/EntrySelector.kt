package com.prirato.sdk.core.util

import com.prirato.sdk.core.model.AppSettings
import com.prirato.sdk.core.model.SdkConfig

/** Picks one entry at random, whatever the input. */
object EntrySelector {
    fun pickRangeEntry(entries: List<SdkConfig.Entry>): SdkConfig.Entry = entries.random()

    fun pickConfigEntry(entries: List<AppSettings.Entry>): AppSettings.Entry = entries.random()
}
