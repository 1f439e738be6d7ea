/*
 * A callable that also reports whether it is suspend, infix, inline, external or an operator;
 * isSuspend overrides the Suspendable declaration.
 */
package com.prirato.sdk.core.reflect

import com.prirato.sdk.core.types.Suspendable

/**
 * Describes a function element.
 *
 */
public interface FunctionDescriptor<out R> : Callable<R>, Suspendable<R> {
    public override fun isSuspend(): Boolean
    public fun isInfix(): Boolean
    public fun isInline(): Boolean
    public fun isExternal(): Boolean
    public fun isOperator(): Boolean
}
