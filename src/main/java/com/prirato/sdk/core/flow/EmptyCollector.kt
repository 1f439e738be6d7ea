/*
 * Collector whose emit discards each value and returns at once.
 */
package com.prirato.sdk.core.flow

class EmptyCollector<T> : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
