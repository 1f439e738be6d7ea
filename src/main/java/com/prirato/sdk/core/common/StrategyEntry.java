package com.prirato.sdk.core.common;

/**
 * The cached handle of one strategy type.
 */
public class StrategyEntry {
    private final int strategyType;

    public StrategyEntry(int strategyType) {
        this.strategyType = strategyType;
    }

    public int getStrategyType() {
        return strategyType;
    }
}
