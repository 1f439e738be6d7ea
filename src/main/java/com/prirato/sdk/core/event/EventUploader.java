package com.prirato.sdk.core.event;

import android.text.TextUtils;

import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.dataflyer.DataFlyer;
import com.prirato.sdk.core.resource.ResourceManager;
import com.prirato.sdk.core.util2.TaggedLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Queue of events waiting for upload. flush() posts them as one JSON array to the DataFlyer's event
 * URL; while there is none, or when the post fails, they stay queued (the oldest beyond
 * MAX_PENDING are dropped). What is left after a flush is saved by EventTracker.
 */
public class EventUploader {
    private static final String TAG = "EventUploader";
    private static final int MAX_PENDING = 500;
    private static final EventUploader INSTANCE = new EventUploader();
    private final List<JSONObject> pending = new ArrayList<>();

    public static EventUploader getInstance() {
        return INSTANCE;
    }

    public synchronized void add(JSONObject event) {
        if (event != null) {
            pending.add(event);
        }
        trim();
    }

    private void trim() {
        while (pending.size() > MAX_PENDING) {
            pending.remove(0);
        }
    }

    public synchronized int size() {
        return pending.size();
    }

    public void flush() {
        final DataFlyer dataFlyer = EventReporter.getDataFlyer();
        if (dataFlyer == null || TextUtils.isEmpty(dataFlyer.getEventUrl())) {
            return;
        }
        final List<JSONObject> events;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            events = new ArrayList<>(pending);
            pending.clear();
        }
        ResourceManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JsonRequestHelper.post(dataFlyer.getEventUrl(), dataFlyer.getHeaders(), new JSONArray(events).toString(),
                        new JsonRequestHelper.OnRequestListener() {
                            @Override
                            public void onSuccess(String response) {
                                save();
                            }

                            @Override
                            public void onFail(int code) {
                                TaggedLogger.debug(TAG, "upload failed: " + code);
                                synchronized (EventUploader.this) {
                                    pending.addAll(0, events);
                                    trim();
                                }
                                save();
                            }
                        });
            }
        });
    }

    private void save() {
        List<JSONObject> left;
        synchronized (this) {
            left = new ArrayList<>(pending);
        }
        EventTracker.save(left);
    }
}
