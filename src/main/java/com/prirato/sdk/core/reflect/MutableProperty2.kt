package com.prirato.sdk.core.reflect

import com.prirato.sdk.core.function.Function3

/**
 * Describes a mutable property of two arguments element.
 *
 */
public interface MutableProperty2<D, E, out V> : Property2<D, E, V>, Property<V> {

    /**
     * The setter associated with the property.
     */
    public fun getSetter(): Setter<D, E, V>

    public interface Setter<D, E, out V> : UnitFunction<V>, Function3<D, E, @UnsafeVariance V, Unit>

}
