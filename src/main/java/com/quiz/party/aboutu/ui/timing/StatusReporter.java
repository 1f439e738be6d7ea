/*
 * Holds two methods that always throw a RuntimeException around a checked Exception, a
 * clock-rewind check, two static printers, an empty loop and three Date getters. The last and next
 * report dates are both the current time at each call, not stored or computed dates.
 */
package com.quiz.party.aboutu.ui.timing;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class StatusReporter {
    public void throwIoWrapped() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            // The wrapped cause is a plain Exception.
            throw new RuntimeException(e);
        }
    }
    public void checkClockRewind() {
        long startMs = System.currentTimeMillis();
        // True only when the wall clock was set back between the reads.
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void throwStateError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printStatus(String[] args) {
        System.out.println(a.a(""));
    }
    public static void printSummary(String[] args) {
        System.out.println(a.a(""));
    }
    public Date getReportDate() {
        return new Date();
    }
    public void waitLoop() {
        for (int i = 0; i < 10; i++) {}
    }
    public Date getLastReportDate() {
        return new Date();
    }
    public Date getNextReportDate() {
        return new Date();
    }
}
