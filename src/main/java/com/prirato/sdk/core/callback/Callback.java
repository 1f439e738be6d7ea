package com.prirato.sdk.core.callback;

/**
 * Marks a callback object.
 */
public interface Callback {
}
