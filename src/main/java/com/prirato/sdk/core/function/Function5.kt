package com.prirato.sdk.core.function

import com.prirato.sdk.core.tf.b

interface Function5<in A, in B, in C, in D, in E, out R> : b<R> {
    operator fun invoke(p1: A, p2: B, p3: C, p4: D, p5: E): R
}
