package com.prirato.sdk.core.s6;

/**
 * The strategy store held by the SDK manager.
 */
public interface Store {
}
