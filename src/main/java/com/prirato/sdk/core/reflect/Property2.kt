/*
 * A property read with receivers D and E; the property, its getter and getDelegate all take both.
 */
package com.prirato.sdk.core.reflect

import com.prirato.sdk.core.function.Function2

public interface Property2<D, E, out V> : Property<V>, Function2<D, E, V> {
    /**
     * The getter associated with this property.
     */
    public fun getGetter(): Getter<D, E, V>

    public interface Getter<D, E, out V> : Property.Getter<V>, Function2<D, E, V>

    public fun getDelegate(receiver: D, extensionReceiver: E): Any?
}
