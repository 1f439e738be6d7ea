/*
 * Bundles five clock methods with the same body, a Date getter, an empty loop and two static
 * printers. Each clock method reads currentTimeMillis into a local and compares it with fresh
 * reads, so results do not depend on earlier calls. No fields exist, so the methods can run in any
 * order and share nothing.
 */
package com.quiz.party.aboutu.ui.screens2;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class TimingReporter {
    /**
     * Example: before is 700 and the next read is 700, so the less-than test fails; a third read
     * of 700 meets the equality test and prints the second line.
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

    public void busyWait() { for (int i = 0; i < 10; i++) {} }

    /**
     * Same three-way choice as checkClockDrift, with its own local before.
     */
    public void checkClockJitter() {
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
     * If the clock steps back between the first two reads, the first line prints and the equality
     * test is skipped.
     */
    public void checkClockSkew() {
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
     * The clock is read twice when the first branch is taken and three times otherwise.
     */
    public void checkClockRollback() {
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
     * When before equals the third read, the second line prints; a later third read leads to the
     * last branch.
     */
    public void checkClockStall() {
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
     * The parts argument is never read; both static printers ignore their arrays, so any value,
     * null included, passes.
     */
    public static void printBanner(String[] parts) {
        System.out.println(a.a(""));
    }

    public static void printStatus(String[] msg) {
        System.out.println(a.a(""));
    }
}
