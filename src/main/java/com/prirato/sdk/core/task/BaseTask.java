package com.prirato.sdk.core.task;

import org.json.JSONObject;

/** A unit of work run by TaskExecutor on the scanner's worker thread. */
public abstract class BaseTask implements Runnable {
    public final TaskQueue queue;

    public BaseTask(TaskQueue queue) {
        this.queue = queue;
    }

    /** Holds the last view-tree state that was sent, so unchanged states are not sent again. */
    public interface TaskQueue {
        JSONObject getJson();

        void setJson(JSONObject json);
    }
}
