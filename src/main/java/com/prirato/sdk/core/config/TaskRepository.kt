package com.prirato.sdk.core.config

import com.google.gson.reflect.TypeToken
import com.prirato.sdk.core.analytics.EventLogger
import com.prirato.sdk.core.data.TaskItem
import com.prirato.sdk.core.model.QuizItem
import com.prirato.sdk.core.offerwall.JsonUtils
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.strings.StringLookup

/** Mission list, level unlock steps and feature switches, all read from remote config. */
object TaskRepository {

    private fun config() = RemoteConfigRepository.getInstance()

    private fun <T> readList(key: String, type: TypeToken<List<T>>): MutableList<T> =
        JsonUtils.fromJsonType<List<T>>(config().getStringOrDefault(key, ""), type.type)
            ?.toMutableList() ?: mutableListOf()

    fun loadTasks(): MutableList<TaskItem> =
        readList(StringLookup.decode(""), object : TypeToken<List<TaskItem>>() {})

    fun getQuizList(): List<QuizItem> =
        readList(StringLookup.decode(""), object : TypeToken<List<QuizItem>>() {})

    fun isEnabled(): Boolean = config().getBooleanValue(StringLookup.decode(""))

    fun isTaskEnabled(): Boolean = config().getBooleanValue(StringLookup.decode(""))

    fun isFullMode(): Boolean = config().getBooleanValue(StringLookup.decode(""))

    fun isWinEnabled(): Boolean = config().getBooleanValue(StringLookup.decode(""))

    /** Logs the claimed task's event, named by the hidden prefix and [event]. */
    fun reportEvent(event: String) {
        EventLogger.logEvent(StringLookup.decode("") + event)
    }
}
