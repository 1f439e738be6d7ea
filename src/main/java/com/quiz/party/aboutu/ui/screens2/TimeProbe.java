/*
 * Gathers static printers, a clock comparison, three Date getters and three throwing methods, none
 * of which keep state. The three throwing methods share one body and each always raises a
 * RuntimeException.
 */
package com.quiz.party.aboutu.ui.screens2;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class TimeProbe {
    public static void printBanner(String[] parts) {
        System.out.println(a.a(""));
    }

    /**
     * Only when the second read is not below before is a third read taken, and the equality test
     * uses that value.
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
     * Each getter returns a new Date made at call time; nothing ties the three getters together.
     */
    public Date getSnapshotDate() { return new Date(); }

    public Date getReferenceDate() { return new Date(); }

    public void rethrowAsRuntime() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedException() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Always throws; since the try always throws, the catch always runs and rethrows the wrapped
     * exception.
     */
    public void failFast() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printStatus(String[] msg) {
        System.out.println(a.a(""));
    }
}
