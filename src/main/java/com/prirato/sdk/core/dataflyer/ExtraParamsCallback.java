package com.prirato.sdk.core.dataflyer;

import org.json.JSONObject;

/** Adds the app's own fields to each event before it is queued. */
public interface ExtraParamsCallback {
    void fillExtraParams(JSONObject jsonObject);
}
