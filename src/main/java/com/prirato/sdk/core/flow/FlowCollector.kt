package com.prirato.sdk.core.flow

interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
