package com.prirato.sdk.core.function

/**
 * (A,B,C,D,E,F,G,H) -> 结果 : 对应 返回值为R,参数为8个参数 的接口
 */
interface Function8<in A, in B, in C, in D, in E, in F, in G, in H, out R> : Function<R>
