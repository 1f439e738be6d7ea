package com.prirato.sdk.core.function

/**
 * (A,B,C,D,E,F,G,H,I) -> 结果 : 对应 返回值为R,参数为9个参数 的接口
 */
interface Function9<in A, in B, in C, in D, in E, in F, in G, in H, in I, out R> : Function<R>
