package com.prirato.strategy.normal.bean;

/**
 * One asset the user holds: its name and amount.
 */
public class NormalAssetStock {
    private String assetName;
    private double assetAmount;

    public String getAssetName() {
        return assetName;
    }

    public double getAssetAmount() {
        return assetAmount;
    }
}
