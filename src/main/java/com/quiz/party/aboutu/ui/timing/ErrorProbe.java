/*
 * Bundles a clock-advance check, two methods that always end by throwing a RuntimeException around
 * a checked Exception, three static printers, an empty loop and two Date getters. The creation and
 * expiry dates carry the moment each getter is called, not fixed values.
 */
package com.quiz.party.aboutu.ui.timing;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ErrorProbe {
    public void checkClockAdvance() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            // Reached when the clock moved forward between reads, for example a first read of 1000
            // ms and later reads of 1001 ms.
            System.out.println(a.a(""));
        }
    }
    public void throwProbeError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwRuntimeError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printAlert(String[] args) {
        System.out.println(a.a(""));
    }
    public static void printWarning(String[] args) {
        System.out.println(a.a(""));
    }
    public static void printInfo(String[] args) {
        System.out.println(a.a(""));
    }
    public void countToTen() {
        for (int i = 0; i < 10; i++) {}
    }
    public Date getCreationDate() {
        return new Date();
    }
    public Date getExpiryDate() {
        return new Date();
    }
}
