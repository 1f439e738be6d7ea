package com.prirato.strategy.normal.bean;

import com.google.gson.Gson;
import com.prirato.strategy.base.bean.StrategyAsset;

import java.util.List;

/**
 * A strategy's config as the server returns it: version, AB test group and the mission task's assets.
 */
public class NormalStrategyConfig {
    private String version;
    private String abId;
    private String abGroup;
    private MissionTaskInfo missionTaskInfo;

    public String getVersion() {
        return version;
    }

    public String getAbId() {
        return abId;
    }

    public String getAbGroup() {
        return abGroup;
    }

    public MissionTaskInfo getMissionTaskInfo() {
        return missionTaskInfo;
    }

    public static NormalStrategyConfig fromJson(String json) {
        try {
            return new Gson().fromJson(json, NormalStrategyConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The assets the strategy's missions pay in. */
    public static class MissionTaskInfo {
        private List<StrategyAsset> strategyAssetList;

        public List<StrategyAsset> getStrategyAssetList() {
            return strategyAssetList;
        }
    }
}
