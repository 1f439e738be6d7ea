package com.prirato.sdk.core.reflect

/**
 * A callable element returning [R].
 */
public interface Callable<out R>
