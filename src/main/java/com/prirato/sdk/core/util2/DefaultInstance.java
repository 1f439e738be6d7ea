/*
 * Provides one shared Callback instance that has no fields of its own.
 */
package com.prirato.sdk.core.util2;

import com.prirato.sdk.core.callback.Callback;

/**
 * Shared stateless instance.
 */
public final class DefaultInstance implements Callback {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
