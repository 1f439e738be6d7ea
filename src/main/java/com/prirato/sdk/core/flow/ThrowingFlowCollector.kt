package com.prirato.sdk.core.flow

/**
 * A [FlowCollector] that throws [error] on every emitted value.
 */
class ThrowingFlowCollector : FlowCollector<Any?> {
    @JvmField
    var error: Throwable? = null

    override suspend fun emit(value: Any?) {
        throw error!!
    }
}
