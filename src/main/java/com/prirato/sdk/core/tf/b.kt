package com.prirato.sdk.core.tf

/**
 * Marker for function types returning [R].
 */
interface b<out R>
