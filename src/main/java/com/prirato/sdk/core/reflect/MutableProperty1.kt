package com.prirato.sdk.core.reflect

import com.prirato.sdk.core.function.Function2

/**
 * Describes a mutable property of one argument element.
 *
 */
public interface MutableProperty1<T, out V> : Property1<T, V>, Property<V> {

    /**
     * The setter associated with the property.
     */
    public fun getSetter(): Setter<T, V>

    public interface Setter<T, out V> : UnitFunction<V>, Function2<T, @UnsafeVariance V, Unit>

}
