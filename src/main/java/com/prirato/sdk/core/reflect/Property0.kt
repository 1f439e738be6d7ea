package com.prirato.sdk.core.reflect

import com.prirato.sdk.core.function.Function0

public interface Property0<out V> : Property<V>, Function0<V> {
    /**
     * The getter associated with this property.
     */
    public fun getGetter(): Getter<V>

    public fun getDelegate(): Any?

    /**
     * The getter associated with this property.
     */
    public interface Getter<out V> : Property.Getter<V>, Function0<V>
}
