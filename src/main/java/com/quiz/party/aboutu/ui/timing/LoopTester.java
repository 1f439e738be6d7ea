/*
 * Runs two clock checks that print one of three results, one method that always throws a wrapped
 * exception, two static printers, three empty ten-iteration loops and a Date getter. The loops
 * have no body and touch no state, and each method stands alone.
 */
package com.quiz.party.aboutu.ui.timing;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class LoopTester {
    public void checkClockStall() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void checkClockDelta() {
        long startMs = System.currentTimeMillis();
        // A clock set back between reads, such as a first read of 5000 ms and a second of 4990 ms,
        // takes this branch.
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void throwNestedError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            // getCause() gives back the checked Exception.
            throw new RuntimeException(e);
        }
    }
    public static void printTrace(String[] args) {
        System.out.println(a.a(""));
    }
    public static void printDebug(String[] args) {
        System.out.println(a.a(""));
    }
    public void spinCount() {
        for (int i = 0; i < 10; i++) {}
    }
    public void spinDelay() {
        for (int i = 0; i < 10; i++) {}
    }
    public void spinTick() {
        for (int i = 0; i < 10; i++) {}
    }
    public Date getTrackDate() {
        return new Date();
    }
}
