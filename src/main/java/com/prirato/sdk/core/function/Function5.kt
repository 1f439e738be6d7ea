package com.prirato.sdk.core.function

import com.prirato.sdk.core.tf.b

interface Function5<A, B, C, D, E, R> : b<R> {
    operator fun invoke(p1: A, p2: B, p3: C, p4: D, p5: E): R
}
