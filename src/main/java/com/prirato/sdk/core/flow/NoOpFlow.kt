/*
 * Flow that emits nothing; collect returns Unit as soon as it is called.
 */
package com.prirato.sdk.core.flow

class NoOpFlow : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = Unit
}
