/*
 * Key selector that returns each value unchanged, so distinct comparison uses the value itself.
 */
package com.prirato.sdk.core.flow

import com.prirato.sdk.core.function.Function1
import androidx.annotation.Keep

@Keep
object IdentityMapper : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return value
    }
}
