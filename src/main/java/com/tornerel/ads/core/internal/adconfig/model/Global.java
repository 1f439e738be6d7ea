/*
 * Holds the global SDK settings parsed from a JSON config: refresh and event timing, event upload
 * URLs, an id map, an "ias" list, a personal recommendation flag and exchange rates. parse turns a
 * JSON string into a Global through fromJson, and returns null if the text is not valid JSON.
 * Missing keys keep the field defaults. The getters read the parsed values, and getEventUrl picks
 * one of the configured URLs at random. getServerUrl chooses between the test server set on
 * TorneRelAds and a fixed default URL.
 */
package com.tornerel.ads.core.internal.adconfig.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tornerel.ads.core.api.TorneRelAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Global {
    public String configKey;

    /**
     * Stored in milliseconds: 900 * 1000 = 900000 ms, which is 15 minutes. fromJson divides this
     * by 1000 to get the fallback in seconds when "refresh_interval" is missing.
     */
    public long refreshInterval = 900 * 1000;
    public int eventInterval = 0;
    /**
     * Stays 1 when "event_threshold" is absent. eventInterval instead becomes 0 when
     * "event_interval" is absent.
     */
    public int eventThreshold = 1;
    public List<String> eventUrls = new ArrayList<>();
    /**
     * Filled from the "hrais" entries, mapping each "b" to its "id". If two entries share a "b",
     * the later one wins.
     */
    public HashMap<String, String> idMap = new HashMap<>();
    public boolean personalRecommend;
    /**
     * Gets the "b" value of every "ias" entry. Duplicates and empty strings are kept, unlike
     * eventUrls.
     */
    public ArrayList<String> iasList = new ArrayList<>();

    public JSONObject exchangeRates;

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public Global() {
    }

    public static Global empty() {
        return new Global();
    }

    public int getEventInterval() {
        return eventInterval;
    }

    public int getEventThreshold() {
        return eventThreshold;
    }

    public String getEventUrl() {
        // The list is shuffled in place on each call, so repeated calls can return different URLs
        // and eventUrls loses its parsed order. Returns "" when no URL is usable.
        return pickRandom(eventUrls, "");
    }

    public HashMap<String, String> getIdMap() {
        return idMap;
    }

    public ArrayList<String> getIasList() {
        return iasList;
    }

    public boolean isPersonalRecommend() {
        return personalRecommend;
    }

    // Shuffles the list and returns its first non-empty entry
    public final String pickRandom(List<String> list, String defaultVal) {
        // If every entry is empty, the loop below finishes and defaultVal is returned as well.
        if (list == null || list.isEmpty()) {
            return defaultVal;
        }

        Collections.shuffle(list);
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);

            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return defaultVal;
    }

    public static String getDefaultUrl() {
        return "http://config.example/";
    }

    @NonNull
    @Override
    public String toString() {
        return "c is " + configKey +
                ", refresh_interval is " + refreshInterval +
                ", event_interval is " + eventInterval +
                ", event_threshold is " + eventThreshold +
                ", event_url is " + eventUrls +
                ", ex_rate is "  + exchangeRates;
    }

    public double getExchangeRate(String key){
        if (exchangeRates != null){
            // optDouble returns NaN for a key missing from the rates object. The 0 below applies
            // only when "ex_rate" was absent altogether.
            return exchangeRates.optDouble(key);
        }
        return 0;
    }

    public String getServerUrl() {
        // A non-empty test server set on the SDK takes precedence over the fixed default URL.
        String debugUrl = TorneRelAds.getDefault().getTestServer();
        if (!TextUtils.isEmpty(debugUrl)) {
            return debugUrl;
        }
        return Global.getDefaultUrl();
    }

    public static Global parse(String s){
        try {
            // Invalid JSON throws here, so parse returns null rather than a Global with defaults.
            JSONObject jsonObject = new JSONObject(s);
            return fromJson(jsonObject);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Global fromJson(JSONObject jsonObject) {
        // A null object still yields a Global with every default in place.
        Global global = new Global();
        if (jsonObject != null) {
            global.configKey = jsonObject.optString("c");
            // intervals arrive in seconds and are stored in milliseconds
            global.refreshInterval = jsonObject.optLong("refresh_interval",
                    global.refreshInterval / 1000) * 1000;
            global.eventInterval = jsonObject.optInt("event_interval") * 1000;
            global.eventThreshold = jsonObject.optInt("event_threshold",
                    global.eventThreshold);
            JSONArray jsonArray = jsonObject.optJSONArray("event_url");
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // Empty or missing elements are skipped, so eventUrls holds only non-empty
                    // strings.
                    String url = jsonArray.optString(i);
                    if (!TextUtils.isEmpty(url)) {
                        global.eventUrls.add(url);
                    }
                }
            }
            jsonArray = jsonObject.optJSONArray("hrais");
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    String key = object.optString("b");
                    String value = object.optString("id");
                    global.idMap.put(key, value);
                }
            }

            // Any nonzero number enables it, for example "pr": 2 gives true. Both a missing key
            // and 0 give false.
            global.personalRecommend = jsonObject.optInt("pr", 0) != 0;

            jsonArray = jsonObject.optJSONArray("ias");
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    String key = object.optString("b");
                    global.iasList.add(key);
                }
            }

            global.exchangeRates = jsonObject.optJSONObject("ex_rate");

        }
        return global;
    }
}
