/*
 * Two-argument callable with contravariant inputs and a covariant result.
 */
package com.prirato.sdk.core.function

interface Function2<in A, in B, out R> : Function<R> {
    operator fun invoke(p1: A, p2: B): R
}
