/*
 * Builds and enqueues one-time WorkManager requests for three worker classes. Each enqueue method
 * first passes its builder to trySetInitialDelay, which finds setInitialDelay by reflection
 * through findDelayMethod and invokes it. The method then stores whether it was found as the
 * boolean input "setInitialDelay", sets linear backoff and a tag, and enqueues through
 * WorkManager.getInstance(). That call requires WorkManager to be initialized already.
 */
package com.prirato.sdk.core.playtime;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import io.adjoe.sdk.IdleDeviceWorker;
import io.adjoe.sdk.ReadUploadWorker;
import io.adjoe.sdk.TriggerWorker;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public final class WorkScheduler {


    /**
     * getDeclaredMethod only finds a (long, TimeUnit) method declared on the class it is asked,
     * so an inherited one is looked up on the builder's superclass. Returns null when both fail.
     */
    public static Method findDelayMethod(OneTimeWorkRequest.Builder builder, String name) {
        Method delayMethod = null;

        try {
            // getDeclaredMethod matches methods of any visibility, but only with the exact
            // parameter types primitive long and TimeUnit.
            delayMethod = builder.getClass().getDeclaredMethod(name, long.class, TimeUnit.class);
        } catch (NoSuchMethodException ignore) {
            try {
                delayMethod = builder.getClass().getSuperclass().getDeclaredMethod(name, long.class, TimeUnit.class);
            } catch (Throwable ignore2) {
                DebugLogger.logWarning("Adjoe", "Unable to find Initial delay method");
            }
        }

        return delayMethod;
    }

    public static void enqueueReadUploadWork() {
        final OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ReadUploadWorker.class);
        // The request is delayed by 20 seconds when the method is found. It uses a plain enqueue,
        // not unique work, so each call adds another request even if one is already pending.
        boolean exists = trySetInitialDelay(builder, 20L, TimeUnit.SECONDS);

        if (exists) {
            DebugLogger.logInfo("Adjoe", "Method Exists setInitialDelay:startRewardUsageWorker");
        }
        final Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putBoolean("setInitialDelay", exists);
        builder.setInputData(dataBuilder.build());
        // Linear backoff from 10000 ms means retries wait about 10 s, 20 s, 30 s and so on.
        builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS);
        builder.addTag("ReadUploadWorker");

        final OneTimeWorkRequest workRequest = builder.build();
        // Unlike the other two enqueue methods, a failure here, for example WorkManager not being
        // initialized, reaches the caller.
        WorkManager.getInstance().enqueue(workRequest);
    }

    public static void enqueueIdleDeviceWork(ExistingWorkPolicy workPolicy) {
        try {
            OneTimeWorkRequest.Builder idleBuilder = new OneTimeWorkRequest.Builder(IdleDeviceWorker.class);
            boolean hasMethod = trySetInitialDelay(idleBuilder, 1L, TimeUnit.MINUTES);
            if (hasMethod) {
                DebugLogger.logInfo("Adjoe", "Method Exists setInitialDelay: startIdleDeviceWorker");
            }
            Data.Builder dataBuilder = new Data.Builder();
            dataBuilder.putBoolean("setInitialDelay", hasMethod);
            idleBuilder.setInputData(dataBuilder.build());
            idleBuilder.addTag("IdleDeviceWorker");
            // Retries back off linearly from 30 seconds: 30 s, 60 s, 90 s.
            idleBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.SECONDS);
            final OneTimeWorkRequest idleRequest = idleBuilder.build();
            // The unique name plus the caller's policy decide what happens to a pending request of
            // the same name. KEEP leaves the pending one and drops this one; REPLACE cancels it in
            // favor of this one.
            WorkManager.getInstance().enqueueUniqueWork("IdleDeviceWorker", workPolicy, idleRequest);
        } catch (Exception e) {
            // Any failure only prints a stack trace, so the caller is never told that the work was
            // not queued.
            e.printStackTrace();
        }
    }

    /**
     * This method sets the initial delay if the method setInitialDelay can be found on the builder.
     *
     * @param workRequest - work execution info
     * @param delay       - initial time delay
     * @param timeUnit    - delay time unit
     * @return whether the setInitialDelay method was found
     */
    public static boolean trySetInitialDelay(final OneTimeWorkRequest.Builder workRequest, long delay, @NonNull final TimeUnit timeUnit) {
        Method delayMethod = null;
        try {
            delayMethod = findDelayMethod(workRequest, "setInitialDelay");
            if (delayMethod != null) {
                delayMethod.invoke(workRequest, delay, timeUnit);
                DebugLogger.logWarning("Adjoe", "setInitialDelay is triggered");
            }
        } catch (Throwable ignore) {
        }
        // The result is true once the method is found, even if invoke then threw and was
        // swallowed. So both it and the "setInitialDelay" input flag mean "found", not "applied".
        return delayMethod != null;
    }

    public static void enqueueTriggerWork() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TriggerWorker.class).addTag("TriggerWorker");
        // The trigger request is delayed by 5 seconds when the method is found.
        boolean exists = trySetInitialDelay(builder, 5L, TimeUnit.SECONDS);
        if (exists) {
            DebugLogger.logInfo("Adjoe", "Method Exists setInitialDelay: startTriggerWorker");
        }
        builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS);
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putBoolean("setInitialDelay", exists);
        builder.setInputData(dataBuilder.build());
        final OneTimeWorkRequest request = builder.build();
        try {
            // KEEP under the name "RUN_TRIGGER" means that while a trigger request is still
            // pending or running, this call adds nothing.
            WorkManager.getInstance().enqueueUniqueWork("RUN_TRIGGER", ExistingWorkPolicy.KEEP, request);
        } catch (Exception e) {
            DebugLogger.logWarning("Adjoe", "Unable to start worker");
        }

    }
}
