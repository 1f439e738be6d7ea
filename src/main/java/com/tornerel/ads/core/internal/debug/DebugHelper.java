package com.tornerel.ads.core.internal.debug;

import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.IAdUnit;

import java.util.LinkedHashMap;
import java.util.Map;

/** Remembers the app id and every ad unit the loaders set up, for the debug page. */
public class DebugHelper {
    private static final DebugHelper INSTANCE = new DebugHelper();
    private String appId;
    /** Ad-unit id to "type | name | config loaded"; a later call for the same id replaces the entry. */
    private final Map<String, String> adUnits = new LinkedHashMap<>();

    public static DebugHelper getInstance() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /** @param fromConfig false for the placeholder a loader registers before its config arrives */
    public synchronized void setAdUnit(AdType adType, IAdUnit adUnit, boolean fromConfig) {
        if (adUnit == null) return;
        adUnits.put(adUnit.getId(), (adType != null ? adType.getName() : "") + " | "
                + adUnit.getName() + " | " + (fromConfig ? "config loaded" : "no config"));
    }

    public synchronized Map<String, String> getAdUnits() {
        return new LinkedHashMap<>(adUnits);
    }
}
