/*
 * Five-argument callable invoked directly through its operator invoke method.
 */
package com.prirato.sdk.core.function

interface Function5<in A, in B, in C, in D, in E, out R> : Function<R> {
    operator fun invoke(p1: A, p2: B, p3: C, p4: D, p5: E): R
}
