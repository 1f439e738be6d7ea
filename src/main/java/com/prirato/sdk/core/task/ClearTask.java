package com.prirato.sdk.core.task;

/** Forgets the last sent state (no ad view visible), so the next visible state is sent in full. */
public class ClearTask extends BaseTask {

    public ClearTask(TaskQueue queue) {
        super(queue);
    }

    @Override
    public void run() {
        queue.setJson(null);
    }
}
