package com.prirato.sdk.core.s6;

/**
 * The store used until another is set.
 */
public class DefaultStore implements Store {
}
