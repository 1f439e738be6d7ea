/*
 * Turns scan results into tasks and hands each one to a single TaskExecutor. Every task gets this
 * object as its TaskQueue, so visit, flush and clear tasks can share the last JSON through getJson
 * and setJson. The submit methods only build a task and execute it; what happens to the ids, JSON
 * and time is decided by each task.
 */
package com.prirato.sdk.core.tracking2;

import androidx.annotation.VisibleForTesting;

import com.prirato.sdk.core.task.ClearTask;
import com.prirato.sdk.core.task.FlushTask;
import com.prirato.sdk.core.task.TaskExecutor;
import com.prirato.sdk.core.task.VisitTask;
import com.prirato.sdk.core.task.BaseTask.TaskQueue;

import java.util.HashSet;

import org.json.JSONObject;

public class TrackingTasks implements TaskQueue {

    public final TaskExecutor executor;
    public JSONObject json;

    public TrackingTasks(TaskExecutor taskExecutor) {
        this.executor = taskExecutor;
    }

    @VisibleForTesting
    @Override
    public JSONObject getJson() {
        return this.json;
    }

    @VisibleForTesting
    @Override
    public void setJson(JSONObject jSONObject) {
        this.json = jSONObject;
    }

    /**
     * hashSet holds the view ids that this JSON covers, and time is the timestamp of the scan.
     */
    public void submitVisit(JSONObject json, HashSet<String> hashSet, long time) {
        executor.execute(new VisitTask(this, hashSet, json, time));
    }

    public void submitClear() {
        executor.execute(new ClearTask(this));
    }

    public void submitFlush(JSONObject json, HashSet<String> hashSet, long time) {
        executor.execute(new FlushTask(this, hashSet, json, time));
    }
}
