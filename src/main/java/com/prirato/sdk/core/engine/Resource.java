package com.prirato.sdk.core.engine;

/**
 * A loaded resource of type T.
 */
public interface Resource<T> {
}
