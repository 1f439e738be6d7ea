/*
 * Standalone helpers with no fields or shared state. There is a ten-step empty loop and a method
 * that always throws an unchecked exception. Two clock comparisons each print one of three a.a
 * texts, three methods each build a new Date, and two static printers ignore their argument.
 */
package com.quiz.party.aboutu.ui.timing2;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ClockReporter {
    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The checked Exception is caught immediately and rethrown wrapped, so each call ends in a
     * RuntimeException whose cause holds the a.a message.
     */
    public void throwException() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The branch is chosen by successive clock reads, not by any argument: equal reads print the
     * middle text and a later read prints the last.
     */
    public void checkClockForward() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void checkClockBackward() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    /**
     * Each call allocates a new mutable Date, so a caller changing it does not affect other
     * results.
     */
    public Date currentDate() {
        return new Date();
    }

    public Date nowTimestamp() {
        return new Date();
    }

    public Date currentInstant() {
        return new Date();
    }

    /**
     * The args parameter is not read; null is accepted.
     */
    public static void printWarning(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printNotice(String[] args) {
        System.out.println(a.a(""));
    }
}
