/*
 * Three-argument callable; the operator invoke allows plain call syntax.
 */
package com.prirato.sdk.core.function

interface Function3<in A, in B, in C, out R> : Function<R> {
    operator fun invoke(p1: A, p2: B, p3: C): R
}
