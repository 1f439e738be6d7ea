package com.prirato.strategy.base.bean;

/**
 * An asset of a strategy: its name and its exchange rate to cash.
 */
public class StrategyAsset {
    private String assetName;
    private double exchangeRate;

    public String getAssetName() {
        return assetName;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }
}
