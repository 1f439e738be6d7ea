/*
 * A function descriptor returning Unit; V appears in no member of its own.
 */
package com.prirato.sdk.core.reflect

interface UnitFunction<out V> : FunctionDescriptor<Unit>
