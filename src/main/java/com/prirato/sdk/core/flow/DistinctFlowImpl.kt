package com.prirato.sdk.core.flow

import com.prirato.sdk.core.function.Function1
import com.prirato.sdk.core.function.Function2

/**
 * Emits the values of [upstream], skipping each one whose key equals the key of the one before.
 */
class DistinctFlowImpl<T>(
    private val upstream: Flow<T>,
    val keySelector: Function1<T, Any?>,
    val keyEquality: Function2<Any?, Any?, Boolean>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        var previousKey: Any? = NO_KEY
        upstream.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val key = keySelector(value)
                if (previousKey === NO_KEY || !keyEquality(previousKey, key)) {
                    previousKey = key
                    collector.emit(value)
                }
            }
        })
    }

    private object NO_KEY
}
