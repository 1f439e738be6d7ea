/*
 * Immutable pair of a creative set identifier and a timestamp string, both kept exactly as passed
 * in, which toJson renders as a two-key JSON object under "CreativeSetUUID" and "Timestamp".
 */
package com.prirato.sdk.core.playtime;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreativeSetInfo {
    public final String creativeSetUuid;

    public final String timestamp;

    public CreativeSetInfo(String creativeSetUuid, String timestamp) {
        this.creativeSetUuid = creativeSetUuid;
        this.timestamp = timestamp;
    }

    public JSONObject toJson() throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("CreativeSetUUID", this.creativeSetUuid);
        jsonObject.put("Timestamp", this.timestamp);
        return jsonObject;
    }
}
