package com.prirato.sdk.core.flow

interface StateFlow<out T> : Flow<T>
