package com.prirato.sdk.core.function

import com.prirato.sdk.core.tf.b

interface Function1<in A, out R> : b<R> {
    operator fun invoke(p1: A): R
}
