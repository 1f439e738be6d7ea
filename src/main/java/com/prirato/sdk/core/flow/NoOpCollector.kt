/*
 * Collector whose emit has an empty body, so every value is ignored.
 */
package com.prirato.sdk.core.flow

class NoOpCollector<T> : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
