package com.prirato.strategy.normal.bean;

import com.google.gson.Gson;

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

    public static NormalAssetStock fromJson(String json) {
        try {
            return new Gson().fromJson(json, NormalAssetStock.class);
        } catch (Exception e) {
            return null;
        }
    }
}
