/*
 * Final class with no fields or methods.
 */
package com.prirato.sdk.core.r5;

public final class EmptyHolder {
}
