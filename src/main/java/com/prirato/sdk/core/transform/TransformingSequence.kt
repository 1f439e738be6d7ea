/*
 * Each element is transformed only when next is called, and hasNext passes straight through to the
 * source.
 */
package com.prirato.sdk.core.transform

/**
 * Lazily applies [transformer] to each element of [sequence].
 */
class TransformingSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
    /**
     * Every iterator call opens a new source iterator, so whether the sequence can be iterated
     * again depends on the source.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext() = iterator.hasNext()
        override fun next() = transformer(iterator.next())
    }
}
