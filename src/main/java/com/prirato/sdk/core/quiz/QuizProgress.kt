/*
 * Keeps quiz counters and a notified flag in MmkvStore under keys from StringLookup, and reads the
 * quiz limit from remote config. Each increment method reads the current value, adds one and
 * writes it back, with no locking around the read and write. onQuizAnswered also logs the new
 * total and sends analytics and app events at fixed totals. isLimitReached compares the stored
 * pending count with the remote limit.
 */
package com.prirato.sdk.core.quiz

import com.prirato.base.PriraTo
import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.strings.StringLookup

object QuizProgress {

    @JvmStatic
    fun getTotalCount(): Int = MmkvStore.getInt(StringLookup.lookup(""), 0)
    @JvmStatic
    fun getDailyCount(): Int = MmkvStore.getInt(StringLookup.lookup(""), 0)
    fun getSessionCount(): Int = MmkvStore.getInt(StringLookup.lookup(""), 0)
    fun getLaunchCount(): Int = MmkvStore.getInt(StringLookup.lookup(""), 0)

    /**
     * Parses the remote-config string as an Int. Any failure, such as a non-numeric value, falls
     * back to 100.
     */
    fun getMaxQuizLimit(): Int {
        try {
            return RemoteConfigRepository.getInstance().getStringOrDefault(
                StringLookup.lookup(""),
                StringLookup.lookup("")
            ).toInt()
        } catch (ex: Exception) {
        }
        return 100
    }

    /**
     * Stored as a Long and narrowed with toInt, so values beyond the Int range wrap.
     */
    fun getPendingCount(): Int = MmkvStore.getLong(StringLookup.lookup(""), 0).toInt()

    fun getRewardCount(): Int = MmkvStore.getLong(StringLookup.lookup(""), 0).toInt()

    fun isLimitReached(): Boolean {
        // The check is strictly greater, so with a limit of 100 the limit counts as reached only
        // from a pending count of 101.
        return getPendingCount() > getMaxQuizLimit()
    }

    fun setNotified(value: Boolean) {
        MmkvStore.putBoolean(StringLookup.lookup(""), value)
    }

    fun isNotified(): Boolean {
        return MmkvStore.getBoolean(StringLookup.lookup(""), false)
    }

    // 答对一道题目，调用该函数，累计答对数达到 5、10、20、50、200 时投送事件标签
    @JvmStatic
    fun onQuizAnswered() {

        // A milestone fires only on the call where the new total equals it exactly; for example, a
        // stored 4 becomes 5 and triggers the first block.
        val total = getTotalCount() + 1

        MmkvStore.putInt(StringLookup.lookup(""), total)
        EventLogger.logEventWithValue(
            StringLookup.lookup(""),
            StringLookup.lookup(""),
            total.toString()
        )

        if (total == 5) {
            EventLogger.logEvent(
                StringLookup.lookup(""))
            PriraTo.reportAppEvent(StringLookup.lookup(""))
        }

        if (total == 10) {
            EventLogger.logEvent(StringLookup.lookup(""))
        }

        if (total == 20) {
            EventLogger.logEvent(
                StringLookup.lookup(""))
            PriraTo.reportAppEvent(StringLookup.lookup(""))
        }

        if (total == 50) {
            EventLogger.logEvent(
                StringLookup.lookup(""))
            PriraTo.reportAppEvent(StringLookup.lookup(""))
        }

        if (total == 200) {
            PriraTo.reportAppEvent(StringLookup.lookup(""))
        }
    }

    @JvmStatic
    fun incrementDailyCount() {
        MmkvStore.putInt(StringLookup.lookup(""), getDailyCount() + 1)
    }

    @JvmStatic
    fun incrementRewardCount() {
        MmkvStore.encodeLong(StringLookup.lookup(""), (getRewardCount() + 1).toLong())
    }

    fun incrementSessionCount() {
        MmkvStore.putInt(StringLookup.lookup(""), getSessionCount() + 1)
    }

    fun incrementLaunchCount() {
        MmkvStore.putInt(StringLookup.lookup(""), getLaunchCount() + 1)
    }

    fun incrementPendingCount() {
        MmkvStore.encodeLong(StringLookup.lookup(""), (getPendingCount() + 1).toLong())
    }

    /**
     * True for daily counts 0 and 1, and false from 2 on.
     */
    fun shouldShowHint() = getDailyCount() < 2

    fun resetPendingCount() {
        MmkvStore.encodeLong(StringLookup.lookup(""), 0L)
    }
}
