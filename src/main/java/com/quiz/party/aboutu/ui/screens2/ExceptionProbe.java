/*
 * Combines static printers, a clock comparison, two Date getters, two wrapping throwers and two
 * empty loops. No field is kept, so calls do not affect one another.
 */
package com.quiz.party.aboutu.ui.screens2;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ExceptionProbe {
    public static void printBanner(String[] parts) {
        System.out.println(a.a(""));
    }

    /**
     * Example: a read of 500 into before, then 499 on the next read, meets the less-than test and
     * prints the first line without the third read.
     */
    public void checkClockDrift() {
        long before;
        before = System.currentTimeMillis();

        if(System.currentTimeMillis() < before) {
            System.out.println(a.a(""));
        } else if(System.currentTimeMillis() == before) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public Date getCurrentDate() { return new Date(); }

    /**
     * Always ends in a RuntimeException whose cause is the checked Exception made in the try.
     */
    public void rethrowAsRuntime() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gives a new Date per call; it is not cached, so it holds the time of this call only.
     */
    public Date getSnapshotDate() { return new Date(); }

    public void throwWrappedException() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void pauseBriefly() { for (int i = 0; i < 10; i++) {} }

    public static void printStatus(String[] msg) {
        System.out.println(a.a(""));
    }

    public void spinIdle() { for (int i = 0; i < 10; i++) {} }
}
