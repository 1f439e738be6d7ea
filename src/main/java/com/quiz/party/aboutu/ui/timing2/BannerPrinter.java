/*
 * Small helpers that share no state, since the class declares no fields, so the methods can be
 * called in any order. There is an empty fixed-count loop, a method that always ends in an
 * unchecked exception, and two clock comparisons that each print one of three texts from a.a. The
 * rest are factories for fresh Date objects and static printers.
 */
package com.quiz.party.aboutu.ui.timing2;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class BannerPrinter {
    /**
     * Runs exactly ten iterations with an empty body and returns; nothing is computed or changed.
     */
    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Never returns normally: the checked Exception is caught at once and rethrown inside a
     * RuntimeException, so callers need no throws clause and find the original as the cause.
     */
    public void throwException() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each test reads the clock again instead of reusing one value; for example, start 1000, then
     * a first read of 1000 and a second of 1001 reaches the last branch.
     */
    public void checkClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void checkClockTick() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public Date currentInstant() {
        return new Date();
    }

    public Date currentTimestamp() {
        return new Date();
    }

    public Date currentSnapshot() {
        return new Date();
    }

    public static void printFooter(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printBanner(String[] args) {
        System.out.println(a.a(""));
    }
}
