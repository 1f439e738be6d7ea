package com.prirato.sdk.core.function

import com.prirato.sdk.core.tf.b

/**
 * () -> 结果 : 对应 返回值为R,无参数 的接口
 */
interface Function0<out R> : b<R> {
    fun invoke(): R
}
