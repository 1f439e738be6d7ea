package com.quiz.party.aboutu.base.app

import com.prirato.sdk.core.model.UserStats
import com.prirato.sdk.core.stats.AssetStatsManager
import kotlinx.coroutines.flow.StateFlow

/** The user's id, country and balances for the screens: the stats AssetStatsManager stores, as they change. */
class UserRepository {
    fun getUserStats(): StateFlow<UserStats> = AssetStatsManager.statsFlow
}
