/*
 * Stateless helpers that print whatever a.a returns for an empty string, branch on repeated clock
 * reads, throw wrapped exceptions, run short empty loops and return new Date objects. No method
 * calls another, so call order does not matter.
 */
package com.quiz.party.aboutu.ui.screens;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ClockHelper {
    public void printTimeState() {
        long t1 = System.currentTimeMillis();

        // Each condition reads the clock again, so this first branch runs only if the system clock
        // is set back between two reads.
        if (System.currentTimeMillis() < t1) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == t1) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void throwWrappedException() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwRuntimeError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printInfo(String[] info) {
        System.out.println(a.a(""));
    }

    public static void printNotice(String[] notice) {
        System.out.println(a.a(""));
    }

    public void runWarmupLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runIdleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public Date currentTimestamp() {
        return new Date();
    }

}
