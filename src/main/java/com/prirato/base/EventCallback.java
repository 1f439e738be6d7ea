package com.prirato.base;

/**
 * Event listener registered through {@link PriraTo#registerEventCallback}; only stored and handed back.
 */
public interface EventCallback {
}
