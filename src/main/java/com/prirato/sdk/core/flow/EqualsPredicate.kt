/*
 * Key equality for the distinct operator, comparing two values with null-safe structural equals.
 */
package com.prirato.sdk.core.flow

import com.prirato.sdk.core.function.Function2

object EqualsPredicate : Function2<Any?, Any?, Boolean> {
    override fun invoke(first: Any?, second: Any?): Boolean {
        return first == second
    }
}
