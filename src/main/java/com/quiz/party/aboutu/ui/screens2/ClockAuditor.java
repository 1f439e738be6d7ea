/*
 * Holds stateless console and clock helpers: static printers that ignore their array argument,
 * getters that each build a new Date, a clock comparison that prints one of three lines, and two
 * methods that always end by throwing. No fields are kept, so the methods can be called in any
 * order.
 */
package com.quiz.party.aboutu.ui.screens2;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ClockAuditor {
    /**
     * The parts array is never read, so null or an empty array behaves the same as any other
     * value.
     */
    public static void printBanner(String[] parts) {
        System.out.println(a.a(""));
    }

    public Date getReferenceDate() { return new Date(); }

    public Date getCurrentDate() { return new Date(); }

    /**
     * Each call creates its own Date at the current time; two calls give distinct objects that
     * share nothing.
     */
    public Date getSnapshotDate() { return new Date(); }

    /**
     * The clock is read up to three times: once into before, once for the less-than test, and a
     * third time for the equality test only when the first test fails.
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

    public void throwWrappedException() {
        try {
          throw new Exception(a.a(""));
        } catch(Exception e) {
          throw new RuntimeException(e);
        }
    }

    public void rethrowAsRuntime() {
      try {
          throw new Exception(a.a(""));
      } catch(Exception e) {
          throw new RuntimeException(e);
      }
    }

    public static void printStatus(String[] msg){
        System.out.println(a.a(""));
    }

    public static void printFooter(String[] s) {
        System.out.println(a.a(""));
    }
}
