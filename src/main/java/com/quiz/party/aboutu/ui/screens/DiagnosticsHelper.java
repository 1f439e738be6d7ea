/*
 * Stateless helpers with no fields. Two methods compare a saved clock value with fresh reads and
 * print one of three lines. Two methods always throw a RuntimeException wrapping a checked
 * Exception. The two static printers ignore their arrays, and three methods run ten-step empty
 * loops.
 */
package com.quiz.party.aboutu.ui.screens;

import com.prirato.sdk.core.n8.a;

public class DiagnosticsHelper {
    public void printTimeComparison() {
        long firstTime = System.currentTimeMillis();

        // Each test reads the clock anew, so this branch is reached only if the system clock moves
        // backwards after firstTime is taken.
        if (System.currentTimeMillis() < firstTime) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == firstTime) {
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

    /**
     * Behaves the same as throwWrappedException: the catch turns the checked Exception into an
     * unchecked one, so this method never returns normally.
     */
    public void throwRuntimeError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void printTimeOrder() {
        long timestampA = System.currentTimeMillis();

        if (System.currentTimeMillis() < timestampA) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == timestampA) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public static void printMessage(String[] label) {
        System.out.println(a.a(""));
    }

    public static void printGreeting(String[] name) {
        System.out.println(a.a(""));
    }

    public void waitLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
