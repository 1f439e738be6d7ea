/*
 * Four-argument callable, consumed types marked in and result out.
 */
package com.prirato.sdk.core.function

interface Function4<in A, in B, in C, in D, out R> : Function<R> {
    operator fun invoke(p1: A, p2: B, p3: C, p4: D): R
}
