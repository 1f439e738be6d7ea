/*
 * Stateless helpers with no fields. Two methods branch on successive clock reads, three static
 * methods print a line that ignores their argument, one throws a wrapped exception, and the rest
 * loop or return new Date objects.
 */
package com.quiz.party.aboutu.ui.screens;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class DateHelper {
    public void printTimeStatus() {
        long startTime = System.currentTimeMillis();

        // Example: with startTime = 1000, a second read of 1000 fails this test. The else-if then
        // reads the clock a third time: 1000 prints the middle line, while 1001 falls through to
        // the last branch.
        if (System.currentTimeMillis() < startTime) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the checked Exception, so it never
     * returns normally.
     */
    public void throwWrappedException() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void printClockState() {
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public static void printWelcome(String[] username) {
        System.out.println(a.a(""));
    }

    public static void printNotice(String[] info) {
        System.out.println(a.a(""));
    }

    public static void printWarning(String[] content) {
        System.out.println(a.a(""));
    }

    public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date currentMoment() {
        return new Date();
    }

    public Date currentTimestamp() {
        return new Date();
    }
}
