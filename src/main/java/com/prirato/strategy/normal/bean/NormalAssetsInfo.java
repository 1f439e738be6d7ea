package com.prirato.strategy.normal.bean;

import com.google.gson.Gson;
import com.prirato.strategy.base.bean.StrategyWithdrawRecord;

import java.util.List;

/**
 * The user's assets of a strategy, their withdraw records and the AB test group.
 */
public class NormalAssetsInfo {
    private String abId;
    private String abGroup;
    private List<NormalAssetStock> assetStockList;
    private List<StrategyWithdrawRecord> withdrawRecords;

    public String getAbId() {
        return abId;
    }

    public String getAbGroup() {
        return abGroup;
    }

    public List<NormalAssetStock> getAssetStockList() {
        return assetStockList;
    }

    public List<StrategyWithdrawRecord> getWithdrawRecords() {
        return withdrawRecords;
    }

    public static NormalAssetsInfo fromJson(String json) {
        try {
            return new Gson().fromJson(json, NormalAssetsInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
