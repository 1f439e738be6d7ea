package com.prirato.sdk.core.function

import com.prirato.sdk.core.tf.b

/**
 * (A,B,C,D,E,F,G,H,I) -> 结果 : 对应 返回值为R,参数为9个参数 的接口
 */
interface Function9<A, B, C, D, E, F, G, H, I, R> : b<R>
