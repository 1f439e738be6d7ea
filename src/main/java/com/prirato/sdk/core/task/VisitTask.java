package com.prirato.sdk.core.task;

import org.json.JSONObject;

import java.util.HashSet;

/** Sends the full view-tree state only when it differs from the last one sent, and remembers it. */
public class VisitTask extends FlushTask {

    public VisitTask(TaskQueue queue, HashSet<String> adIds, JSONObject json, long time) {
        super(queue, adIds, json, time);
    }

    @Override
    public void run() {
        JSONObject last = queue.getJson();
        if (last != null && last.toString().equals(json.toString())) {
            return;
        }
        queue.setJson(json);
        super.run();
    }
}
