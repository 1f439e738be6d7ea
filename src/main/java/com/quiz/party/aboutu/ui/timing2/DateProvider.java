/*
 * Clock checks, Date factories and static printers with no shared state. Each of the four check
 * methods reads the clock once into start and then reads it again inside each condition. By
 * comparing those readings it prints one of three a.a texts. The Date methods return separate new
 * objects, and the printers ignore their argument.
 */
package com.quiz.party.aboutu.ui.timing2;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class DateProvider {
    /**
     * Four methods here follow the same pattern, and the outcome depends only on how time passes
     * between reads.
     */
    public void checkClockRate() {
        long start = System.currentTimeMillis();
        // True only if system time moved backwards, for example after a manual or network
        // adjustment between the two reads.
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void checkClockSync() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void checkClockOffset() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    /**
     * The three Date methods behave the same way, each capturing the current time in a new object.
     */
    public Date currentInstant() {
        return new Date();
    }

    public Date currentTimestamp() {
        return new Date();
    }

    public Date currentSnapshot() {
        return new Date();
    }

    /**
     * args is never read, so the output is the same for null, empty or filled arrays.
     */
    public static void printHeader(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printFooter(String[] args) {
        System.out.println(a.a(""));
    }
}
