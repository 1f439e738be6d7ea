package com.prirato.sdk.core.function

/**
 * (A,B,C,D,E,F,G,H,I,J,K) -> 结果 : 对应 返回值为R,参数为11个参数 的接口
 */
interface Function11<in A, in B, in C, in D, in E, in F, in G, in H, in I, in J, in K, out R> : Function<R>
