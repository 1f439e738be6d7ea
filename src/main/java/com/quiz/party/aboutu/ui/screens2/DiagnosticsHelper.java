/*
 * Collects static printers, three identical empty loops, a clock comparison and three methods that
 * throw unchecked exceptions. Nothing is stored between calls, so each method stands alone.
 */
package com.quiz.party.aboutu.ui.screens2;

import com.prirato.sdk.core.n8.a;

public class DiagnosticsHelper {
    public static void printBanner(String[] parts) {
        System.out.println(a.a(""));
    }

    public static void printStatus(String[] msg) {
        System.out.println(a.a(""));
    }

    public void busyWait() { for (int i = 0; i < 10; i++) {} }

    /**
     * Same ten-iteration empty loop as busyWait and spinIdle; it returns without side effects.
     */
    public void pauseBriefly() { for (int i = 0; i < 10; i++) {} }

    public void spinIdle() { for (int i = 0; i < 10; i++) {} }

    public void failFast() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The equality branch compares before with a fresh read, not with the read used in the
     * less-than test, so the two tests can see different clock values.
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

    /**
     * Never returns normally; the RuntimeException carries the checked Exception as its cause.
     */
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
}
