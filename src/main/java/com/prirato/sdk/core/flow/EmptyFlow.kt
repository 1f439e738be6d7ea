/*
 * Flow whose collect returns at once and never emits to the collector.
 */
package com.prirato.sdk.core.flow

class EmptyFlow : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = Unit
}
