package com.prirato.strategy.normal.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * The answer to a submitted mission: the user's assets after it.
 */
public class NormalMissionResult {
    private List<NormalAssetStock> assetList;

    public List<NormalAssetStock> getAssetList() {
        return assetList;
    }

    public static NormalMissionResult fromJson(String json) {
        try {
            return new Gson().fromJson(json, NormalMissionResult.class);
        } catch (Exception e) {
            return null;
        }
    }
}
