package com.prirato.sdk.core.flow

import com.prirato.sdk.core.function.Function1
import com.prirato.sdk.core.lang.Keep

@Keep
object IdentityMapper : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return value
    }
}
