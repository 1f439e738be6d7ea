package com.prirato.sdk.core.outcomes

import com.prirato.sdk.core.common.OutcomeLogger
import com.prirato.sdk.core.common.OutcomeStorage
import com.prirato.sdk.core.storage.Preferences

class OutcomeSenderState(
    private val logger: OutcomeLogger,
    private val storage: OutcomeStorage,
    private val preferences: Preferences
) {
    /**
     * Whether outcomes are sent with their sources (outcomes/measure_sources).
     */
    fun usesSources(): Boolean = preferences.getBoolean(preferences.getPreferencesName(), KEY_OUTCOMES_USE_SOURCES, false)

    companion object {
        const val KEY_OUTCOMES_USE_SOURCES = "PREFS_OUTCOMES_USE_SOURCES"
    }
}
