package com.prirato.sdk.core.report;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.http.HttpRequests;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.analytics.EventLogger;
import com.prirato.sdk.core.util.ThreadUtils;
import com.prirato.sdk.core.util2.TaggedLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The in-house bid SDK's event reporter: ad events and errors go to EventLogger, tracker URLs are
 * sent with a GET each off the main thread.
 */
public class EventReporter {

    /** The bid fields every ad event carries. */
    public static class EventInfo {
        public String appId;
        public String tagId;
        public String requestId;
        public String crId;
        public String seatId;
        public String templateId;
        public float price;

        public Map<String, String> toParams() {
            Map<String, String> params = new HashMap<>();
            putIfNotEmpty(params, "appid", appId);
            putIfNotEmpty(params, "tagid", tagId);
            putIfNotEmpty(params, "adid", requestId);
            putIfNotEmpty(params, "crid", crId);
            putIfNotEmpty(params, "seat", seatId);
            putIfNotEmpty(params, "tplid", templateId);
            params.put("price", String.valueOf(price));
            return params;
        }
    }

    /** A null bid gives an EventInfo with every field empty. */
    public static EventInfo buildEventInfo(Bid bid) {
        EventInfo info = new EventInfo();
        if (bid != null) {
            info.appId = bid.getAppId();
            info.tagId = bid.getTagId();
            info.requestId = bid.getRequestId();
            info.crId = bid.getCrId();
            info.seatId = bid.getSeatId();
            info.templateId = bid.getTemplateId();
            info.price = bid.getPrice();
        }
        return info;
    }

    /** Adds the duration (ms) to extra, or to a new object when extra is null. */
    public static JSONObject buildExtra(long duration, JSONObject extra) {
        JSONObject json = extra != null ? extra : new JSONObject();
        try {
            json.put("duration", duration);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static void reportEvent(Context context, EventInfo info, String event) {
        reportEvent(context, info, event, null);
    }

    /** The extra's keys are added to the bid fields, as strings. */
    public static void reportEvent(Context context, EventInfo info, String event, JSONObject extra) {
        Map<String, String> params = info != null ? info.toParams() : new HashMap<String, String>();
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, extra.optString(key));
            }
        }
        log(event, params);
    }

    /** type is the event name ("LOAD_FAIL", "SHOW_FAIL"); time is epoch milliseconds as text. */
    public static void reportError(Context context, String type, String msg, String time, String appId, String tagId) {
        Map<String, String> params = new HashMap<>();
        putIfNotEmpty(params, "msg", msg);
        putIfNotEmpty(params, "time", time);
        putIfNotEmpty(params, "appid", appId);
        putIfNotEmpty(params, "tagid", tagId);
        log(type, params);
    }

    /** Empty URLs are skipped; tag only names the kind of tracker in the log. */
    public static void sendTrackers(Context context, List<String> urls, final String tag) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> targets = new ArrayList<>(urls);
        ThreadUtils.postToBackground(new Runnable() {
            @Override
            public void run() {
                for (final String url : targets) {
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    try {
                        HttpRequests.get(url, Collections.<String, String>emptyMap(), new HttpRequests.ResultCallback() {
                            @Override
                            public void onResult(int code, String msg) {
                                TaggedLogger.info("nath", "send " + tag + " tracker result code : [" + code + "], url : " + url);
                            }
                        });
                    } catch (Exception | Error e) {
                        TaggedLogger.info("nath", "send " + tag + " tracker error : " + e);
                    }
                }
            }
        });
    }

    /** A failure of the analytics sink is only logged, so reporting never breaks an ad. */
    private static void log(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        try {
            EventLogger.logEvent(event, params);
        } catch (Exception | Error e) {
            TaggedLogger.info("nath", "report event " + event + " error : " + e);
        }
    }

    private static void putIfNotEmpty(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
