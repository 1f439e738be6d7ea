/*
 * A property read through one receiver: the property and its getter both act as functions from T
 * to V.
 */
package com.prirato.sdk.core.reflect

import com.prirato.sdk.core.function.Function1

public interface Property1<T, out V> : Property<V>, Function1<T, V> {
    /**
     * The getter associated with this property.
     */
    public fun getGetter(): Getter<T, V>

    public interface Getter<T, out V> : Property.Getter<V>, Function1<T, V>

    public fun getDelegate(receiver: T): Any?
}
