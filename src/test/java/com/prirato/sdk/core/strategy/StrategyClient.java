package com.prirato.sdk.core.strategy;

import java.lang.reflect.Field;

/**
 * Test helper: StrategyManager keeps the server address it was first made with. Tests that serve the strategy
 * server on this machine drop it before and after, so the next client reads the address then set.
 */
public final class StrategyClient {

    private StrategyClient() {
    }

    public static void forget() throws Exception {
        Field instance = StrategyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
