package com.prirato.sdk.core.flow

interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
