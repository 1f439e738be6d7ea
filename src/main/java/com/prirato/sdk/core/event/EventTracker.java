package com.prirato.sdk.core.event;

import android.content.Context;
import android.text.TextUtils;

import com.tornerel.ads.core.internal.utils.SpUtil;

import java.util.List;

import org.json.JSONArray;

/** Keeps the events that could not be uploaded in SpUtil, and puts them back in the queue at the next start. */
public class EventTracker {
    private static final String KEY_PENDING = "pending_events";

    public static void init(Context context) {
        SpUtil.getDefault().init(context);
        String saved = SpUtil.getDefault().getString(KEY_PENDING);
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            JSONArray events = new JSONArray(saved);
            for (int i = 0; i < events.length(); i++) {
                EventUploader.getInstance().add(events.optJSONObject(i));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    static void save(List<?> events) {
        SpUtil.getDefault().putString(KEY_PENDING, new JSONArray(events).toString());
    }
}
