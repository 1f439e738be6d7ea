package com.prirato.sdk.core.types

/**
 * An element that may be a suspending one.
 */
public interface Suspendable<out R> {
    public fun isSuspend(): Boolean
}
