package com.prirato.sdk.core.quiz;

import static java.util.concurrent.TimeUnit.SECONDS;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import kotlin.Lazy;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * Test helper: the Application starts the quiz import on QuizRepository's worker thread, and the import
 * writes the store's keys, which are all the same hidden key here. Tests that use that key wait for it first.
 */
public final class StartupImport {

    private StartupImport() {
    }

    public static void await() throws Exception {
        Field worker = QuizRepository.class.getDeclaredField("dispatcher$delegate");
        worker.setAccessible(true);
        Object dispatcher = ((Lazy<?>) worker.get(null)).getValue();
        ((ExecutorService) ((ExecutorCoroutineDispatcher) dispatcher).getExecutor()).submit(() -> { }).get(30, SECONDS);
    }
}
