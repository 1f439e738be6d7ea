package com.prirato.sdk.core.function

/**
 * () -> 结果 : 对应 返回值为R,无参数 的接口
 */
interface Function0<out R> : Function<R> {
    fun invoke(): R
}
