/*
 * Groups independent helpers with no fields: three methods compare two wall-clock readings and
 * print one of three results, one always throws a wrapped exception, two run empty loops and two
 * return fresh Date objects. Calls may come in any order.
 */
package com.quiz.party.aboutu.ui.timing;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ClockProbe {
    public void checkClockDrift() {
        long startMs = System.currentTimeMillis();
        // The second read is lower only if the system clock was set back between the two reads;
        // the else-if below takes yet another reading rather than reusing this one.
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void checkClockSkew() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void verifyClockTime() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void throwChainedError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            // Wrapping lets the checked Exception leave without a throws clause, and getCause()
            // returns it.
            throw new RuntimeException(e);
        }
    }
    public static void printNotice(String[] args) {
        System.out.println(a.a(""));
    }
    public void spinWait() {
        for (int i = 0; i < 10; i++) {}
    }
    public void idleLoop() {
        for (int i = 0; i < 10; i++) {}
    }
    public Date getCurrentDate() {
        return new Date();
    }
    public Date getTimestamp() {
        return new Date();
    }
}
