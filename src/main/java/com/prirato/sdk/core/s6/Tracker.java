package com.prirato.sdk.core.s6;

/**
 * The tracker held by the SDK manager.
 */
public interface Tracker {
}
