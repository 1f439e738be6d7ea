package com.tornerel.ads.core.api.tracker.custom;

import java.util.Map;

/** Registered through TorneRelAds.getDefault().registerEventCallback; hears every ad event the tracker reports. */
public interface EventCallback {
    void onEvent(String eventName, Map<String, String> params);
}
