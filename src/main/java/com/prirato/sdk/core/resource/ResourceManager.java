package com.prirato.sdk.core.resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Owns the SDK's background worker (config fetches, event uploads); release() stops it, the next task starts a new one. */
public class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();
    private ExecutorService executor;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(task);
    }

    public synchronized void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
