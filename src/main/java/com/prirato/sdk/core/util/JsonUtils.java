package com.prirato.sdk.core.util;

import com.prirato.sdk.core.tracking2.ViewabilityTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Builds the view-tree state JSON of the impression scanner (frames from session.AdSession). */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** Adds child to parent's "childViews" array. */
    public static void mergeJson(JSONObject parent, JSONObject child) {
        try {
            JSONArray children = parent.optJSONArray("childViews");
            if (children == null) {
                children = new JSONArray();
                parent.put("childViews", children);
            }
            children.put(child);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putAdId(JSONObject json, String adId) {
        put(json, "adId", adId);
    }

    public static void putSessionId(JSONObject json, String sessionId) {
        put(json, "sessionId", sessionId);
    }

    public static void putViewDetails(JSONObject json, boolean hasWindowFocus) {
        put(json, "hasWindowFocus", hasWindowFocus);
    }

    /** Marks the view as a declared (friendly) overlay of the listed ads. */
    public static void putOverlayInfo(JSONObject json, ViewabilityTracker.OverlayInfo info) {
        put(json, "overlayFor", new JSONArray(info.adIds));
    }

    /** A root without a size of its own gets the box that covers its children. */
    public static void finishJson(JSONObject json) {
        JSONArray children = json.optJSONArray("childViews");
        if (children == null || (json.optInt("width") > 0 && json.optInt("height") > 0)) {
            return;
        }
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < children.length(); i++) {
            JSONObject child = children.optJSONObject(i);
            if (child != null) {
                right = Math.max(right, child.optInt("x") + child.optInt("width"));
                bottom = Math.max(bottom, child.optInt("y") + child.optInt("height"));
            }
        }
        put(json, "width", right);
        put(json, "height", bottom);
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
