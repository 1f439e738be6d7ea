/*
 * Flow whose collect has an empty body, so collection finishes without emitting anything.
 */
package com.prirato.sdk.core.flow

class IdleFlow : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {}
}
