/*
 * One-argument callable whose invoke supports operator call syntax, like f(x).
 */
package com.prirato.sdk.core.function

interface Function1<in A, out R> : Function<R> {
    operator fun invoke(p1: A): R
}
