/*
 * Offers static printers, an empty loop, a clock comparison and two methods that always throw.
 * There are no fields, so no state passes between calls and the methods need no particular call
 * order.
 */
package com.quiz.party.aboutu.ui.screens2;

import com.prirato.sdk.core.n8.a;

public class ConsoleReporter {
    public static void printHeader(String[] s) {
        System.out.println(a.a(""));
    }

    /**
     * Runs ten empty iterations and returns; no state is read or changed.
     */
    public void busyWait() { for (int i = 0; i < 10; i++) {} }

    /**
     * Always throws: the checked Exception is caught at once and rethrown inside a
     * RuntimeException, so callers need no throws clause and can reach the first exception through
     * getCause.
     */
    public void throwWrappedException() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printVersion(String[] s) {
        System.out.println(a.a(""));
    }

    public static void printBanner(String[] parts) {
        System.out.println(a.a(""));
    }

    public void failFast() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printStatus(String[] msg) {
        System.out.println(a.a(""));
    }

    /**
     * Example: before is 1000, the second read gives 1000, so the less-than test fails; the third
     * read gives 1001, so the equality test also fails and the final branch prints.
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

    public static void printFooter(String[] s) {
        System.out.println(a.a(""));
    }
}
