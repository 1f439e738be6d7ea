package com.prirato.sdk.core.function

import com.prirato.sdk.core.tf.b

/**
 * (A,B,C,D,E,F,G,H,I,J) -> 结果 : 对应 返回值为R,参数为10个参数 的接口
 */
interface Function10<A, B, C, D, E, F, G, H, I, J, R> : b<R>
