/*
 * Standalone helpers with no shared state. One always throws a wrapped exception, and one prints
 * one of three messages by comparing clock readings with a baseline. Three static methods print
 * and ignore args, one runs an empty loop, and three return a new Date.
 */
package com.quiz.party.aboutu.ui.misc;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class PrintHelper {
    public void throwWrapped() {
        try {
            // Rethrown inside a RuntimeException, so the method never completes normally.
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClock() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(a.a(""));
        } else {
            if (System.currentTimeMillis() == startTime) {
                System.out.println(a.a(""));
            } else {
                System.out.println(a.a(""));
            }
        }
    }

    /**
     * Static, so it is callable without an instance; args is not read, so null is accepted.
     */
    public static void printMessageA(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printMessageB(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printMessageC(String[] args) {
        System.out.println(a.a(""));
    }

    public void spin() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date currentDateA() {
        return new Date();
    }

    public Date currentDateB() {
        return new Date();
    }

    public Date currentDateC() {
        return new Date();
    }
}
