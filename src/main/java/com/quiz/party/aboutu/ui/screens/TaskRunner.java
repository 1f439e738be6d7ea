/*
 * Stateless helpers that share no fields. Four methods each save one clock value and compare it
 * with later reads to pick one of three printed lines. The static printBanner ignores its
 * argument. Another method always throws a RuntimeException wrapping a checked Exception, two
 * methods run ten-step empty loops, and currentDate returns a new Date.
 */
package com.quiz.party.aboutu.ui.screens;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class TaskRunner {

    public void printTimeNow() {
        long time1 = System.currentTimeMillis();

        // Worked case: time1 = 5000. This read gives 5000 or later unless the clock is set back,
        // so the test fails. A third read of 5000 then selects the middle line, while 5001 selects
        // the last.
        if (System.currentTimeMillis() < time1) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == time1) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    /**
     * The checked Exception is caught at once and rethrown as its cause inside a RuntimeException,
     * so callers see an unchecked exception.
     */
    public void throwWrappedException() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void printTimeLog() {
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void printTimeCheck() {
        long t1 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t1) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == t1) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void printClockCheck() {
        long val1 = System.currentTimeMillis();

        if (System.currentTimeMillis() < val1) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == val1) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public static void printBanner(String[] title) {
        System.out.println(a.a(""));
    }

    public void runWarmupLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public void runIdleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
