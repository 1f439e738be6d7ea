package com.prirato.sdk.core.function

/**
 * (A,B,C,D,E,F,G,H,I,J,K,L) -> 结果 : 对应 返回值为R,参数为12个参数 的接口
 */
interface Function12<in A, in B, in C, in D, in E, in F, in G, in H, in I, in J, in K, in L, out R> : Function<R>
