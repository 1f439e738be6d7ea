package com.prirato.sdk.core.util;

/** Monotonic time source for the impression scanner, in nanoseconds. */
public final class Clock {
    private Clock() {
    }

    public static long now() {
        return System.nanoTime();
    }
}
