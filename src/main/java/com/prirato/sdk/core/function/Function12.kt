package com.prirato.sdk.core.function

import com.prirato.sdk.core.tf.b

/**
 * (A,B,C,D,E,F,G,H,I,J,K,L) -> 结果 : 对应 返回值为R,参数为12个参数 的接口
 */
interface Function12<A, B, C, D, E, F, G, H, I, J, K, L, R> : b<R>
