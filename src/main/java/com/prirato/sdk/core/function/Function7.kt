/*
 * Seven-argument callable whose operator invoke returns the covariant R.
 */
package com.prirato.sdk.core.function

interface Function7<in A, in B, in C, in D, in E, in F, in G, out R> : Function<R> {
    operator fun invoke(p1: A, p2: B, p3: C, p4: D, p5: E, p6: F, p7: G): R
}
