package com.prirato.sdk.core.task;

import com.prirato.sdk.core.observer.ImpressionObserver;
import com.prirato.sdk.core.registry.ObserverRegistry;

import org.json.JSONObject;

import java.util.HashSet;

/** Sends a state to the observers for the given ad ids, whether or not it changed. */
public class FlushTask extends BaseTask {
    public final HashSet<String> adIds;
    public final JSONObject json;
    public final long time;

    public FlushTask(TaskQueue queue, HashSet<String> adIds, JSONObject json, long time) {
        super(queue);
        this.adIds = adIds;
        this.json = json;
        this.time = time;
    }

    @Override
    public void run() {
        for (ImpressionObserver observer : ObserverRegistry.getInstance().getObservers()) {
            observer.onViewState(adIds, json, time);
        }
    }
}
