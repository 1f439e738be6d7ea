/*
 * Turns asset stock lists into a UserStats record, keeps that record as JSON in MmkvStore and
 * mirrors the last saved record in a StateFlow. buildUserStats and updateStats share the same
 * map-and-counts step. updateStats differs in two ways: it starts from the stored record, and it
 * ends in saveStats, which writes the record before it publishes it. The count and country getters
 * reparse the store on each read instead of using the flow.
 */
package com.prirato.sdk.core.stats

import android.text.TextUtils
import com.prirato.base.bean.user.ROXUserInfo
import com.prirato.sdk.core.strings.StringLookup
import com.prirato.sdk.core.offerwall.JsonUtils
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.model.UserStats
import com.prirato.strategy.normal.bean.NormalAssetStock
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object AssetStatsManager {

    /**
     * A count is set only when its key is in the map, so a missing asset leaves that count as a
     * new UserStats holds it.
     */
    fun buildUserStats(userInfo: ROXUserInfo, assetStockList: List<NormalAssetStock>): UserStats {
        val stats = UserStats()
        stats.setId(userInfo.getId())
        stats.setCountryCode(userInfo.getCountryCode())
        val assetMap = toAssetAmountMap(assetStockList)
        stats.setAssetMap(assetMap)
        if (assetMap.containsKey(StringLookup.decode(""))) {
            stats.setFirstCount(
                assetMap.get(StringLookup.decode("")) ?: 0
            )
        }
        if (assetMap.containsKey(StringLookup.decode(""))) {
            stats.setSecondCount(
                assetMap.get(StringLookup.decode("")) ?: 0
            )
        }
        if (assetMap.containsKey(StringLookup.decode(""))) {
            stats.setThirdCount(
                assetMap.get(StringLookup.decode("")) ?: 0
            )
        }
        return stats
    }

    /**
     * Keys are checked in order and the first match wins; each match reloads the store, and any
     * other key gives 0.
     */
    fun getStatByKey(key: String): Int {
        if (TextUtils.equals(key, StringLookup.decode(""))) {
            return firstCount
        }
        if (TextUtils.equals(key, StringLookup.decode(""))) {
            return secondCount
        }
        return 0
    }

    /**
     * A null or empty list gives an empty map; for a repeated name the later stock wins, e.g.
     * [A=5, A=3] maps A to 3.
     */
    fun toAssetAmountMap(assetStockList: List<NormalAssetStock>?): MutableMap<String, Int> {
        val map: MutableMap<String, Int> = HashMap<String, Int>()
        if (assetStockList != null && !assetStockList.isEmpty()) {
            for (stock: NormalAssetStock in assetStockList) {
                map[stock.getAssetName()] = stock.getAssetAmount().toInt()
            }
        }
        return map
    }

    fun loadStats(): UserStats {
        val json = MmkvStore.Companion.getString(StringLookup.decode(""), null)
        val stats = JsonUtils.fromJsonClass(
            json,
            UserStats::class.java
        )
        // Falls back to a new UserStats whenever parsing yields null, so callers never get null.
        return if (stats != null) stats else UserStats()
    }

    private val statsState by lazy { MutableStateFlow(loadStats()) }

    // The stored stats, renewed on each save
    val statsFlow: StateFlow<UserStats>
        get() = statsState

    /**
     * Persisting first means a collector that calls loadStats on the new value reads the same
     * record.
     */
    fun saveStats(stats: UserStats) {
        val json = JsonUtils.toJson2(stats)
        MmkvStore.Companion.encodeString(StringLookup.decode(""), json)
        statsState.value = stats
    }

    fun updateStats(assetStockList: List<NormalAssetStock>): UserStats {
        val newMap = toAssetAmountMap(assetStockList)
        // Starting from the stored record keeps its id and country code, and a count whose key is
        // absent from newMap keeps its saved value.
        val stats = loadStats()
        stats.setAssetMap(newMap)
        if (newMap.containsKey(StringLookup.decode(""))) {
            stats.setFirstCount(
                newMap.get(StringLookup.decode("")) ?: 0
            )
        }
        if (newMap.containsKey(StringLookup.decode(""))) {
            stats.setSecondCount(
                newMap.get(StringLookup.decode("")) ?: 0
            )
        }
        if (newMap.containsKey(StringLookup.decode(""))) {
            stats.setThirdCount(
                newMap.get(StringLookup.decode("")) ?: 0
            )
        }
        saveStats(stats)
        return stats
    }

    val firstCount: Int
        get() = loadStats().getFirstCount()

    val secondCount: Int
        get() = loadStats().getSecondCount()

    val countryCode: String?
        get() = loadStats().getCountryCode()
}
