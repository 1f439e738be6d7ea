package com.prirato.sdk.core.reflect

import com.prirato.sdk.core.function.Function1

/**
 * Describes the mutable property element
 *
 */
public interface MutableProperty<out V> : Property0<V>, Property<V> {

    /**
     * The setter associated with this property.
     */
    public fun getSetter(): Setter<V>

    public interface Setter<out V> : UnitFunction<V>, Function1<@UnsafeVariance V, Unit>

}
