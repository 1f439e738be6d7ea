/*
 * Standalone helpers with no fields and no calls between them. Four methods compare later
 * System.currentTimeMillis readings against a baseline and print one of three messages built by
 * a.a. One static method prints a message, three run an empty ten-step loop, and one returns a
 * fresh Date.
 */
package com.quiz.party.aboutu.ui.misc;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ClockChecker {
    /**
     * Each comparison takes a fresh clock reading. With startTime 1000, a first re-read of 1000
     * fails the less-than test; a second re-read of 1001 then fails the equality test, so the last
     * branch prints.
     */
    public void checkClockA() {
        long startTime = System.currentTimeMillis();

        // Taken only if the wall clock moves backwards between reads, for example after a system
        // time change.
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

    public void checkClockB() {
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

    public void checkClockC() {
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

    public void checkClockD() {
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
     * Static, and args is never read, so a null array is accepted.
     */
    public static void printMessage(String[] args) {
        System.out.println(a.a(""));
    }

    public void spinA() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinB() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinC() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns a new object holding the time of the call, so callers can mutate it without
     * affecting each other.
     */
    public Date currentDate() {
        return new Date();
    }
}
