package com.prirato.sdk.core.reflect

public interface Property<out V> : Callable<V> {
    public fun isConst(): Boolean
    public fun isLateinit(): Boolean

    /**
     * The getter associated with this property.
     */
    public interface Getter<out V> : FunctionDescriptor<V>
}
