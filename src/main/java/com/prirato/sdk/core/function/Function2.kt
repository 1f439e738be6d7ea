package com.prirato.sdk.core.function

import com.prirato.sdk.core.tf.b

interface Function2<in A, in B, out R> : b<R> {
    operator fun invoke(p1: A, p2: B): R
}
