package com.prirato.sdk.core.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one after another, in submit order, on a single background thread. */
public class TaskExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(BaseTask task) {
        executor.execute(task);
    }
}
