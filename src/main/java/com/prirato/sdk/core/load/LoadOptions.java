package com.prirato.sdk.core.load;

/**
 * Options of one load.
 */
public class LoadOptions {
}
