package com.prirato.sdk.core.flow

import com.prirato.sdk.core.function.Function1
import com.prirato.sdk.core.function.Function2

/**
 * Returns a [StateFlow] unchanged; any other flow is wrapped using the identity key selector
 * and the equality check.
 */
public fun <T> Flow<T>.distinctUntilChanged(): Flow<T> {
    return if (this is StateFlow<*>) this
    else distinctUntilChangedBy(IDENTITY_MAPPER, EQUALS_PREDICATE)
}

/**
 * Wraps this flow in a [DistinctFlowImpl] using [keySelector] and [keyEquality], unless it already
 * is one built with the very same functions.
 */
public fun <T> Flow<T>.distinctUntilChangedBy(
    keySelector: Function1<in T, Any?>,
    keyEquality: Function2<Any?, Any?, Boolean>
): Flow<T> {
    return if (this is DistinctFlowImpl<*> &&
        this.keySelector === keySelector &&
        this.keyEquality === keyEquality
    ) {
        this as Flow<T>
    } else {
        DistinctFlowImpl(this, keySelector, keyEquality)
    }
}

val IDENTITY_MAPPER: Function1<Any?, Any?> = IdentityMapper
val EQUALS_PREDICATE: Function2<Any?, Any?, Boolean> = EqualsPredicate
