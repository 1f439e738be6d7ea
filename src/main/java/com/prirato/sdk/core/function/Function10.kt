package com.prirato.sdk.core.function

/**
 * (A,B,C,D,E,F,G,H,I,J) -> 结果 : 对应 返回值为R,参数为10个参数 的接口
 */
interface Function10<in A, in B, in C, in D, in E, in F, in G, in H, in I, in J, out R> : Function<R>
