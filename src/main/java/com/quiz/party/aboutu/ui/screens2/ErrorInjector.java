/*
 * Provides helpers that throw on purpose, print fixed lines, or read the clock, with no fields
 * shared between them. The two clock methods have the same body, and both throwing methods wrap a
 * checked Exception in a RuntimeException.
 */
package com.quiz.party.aboutu.ui.screens2;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ErrorInjector {
    public void rethrowAsRuntime() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a newly made Date for the moment of the call, so repeated calls never return the
     * same object.
     */
    public Date getReferenceDate() { return new Date(); }

    public static void printBanner(String[] parts) {
        System.out.println(a.a(""));
    }

    public void spinIdle() { for (int i = 0; i < 10; i++) {} }

    /**
     * Reads currentTimeMillis into before, then picks a branch: less-than if a later read is
     * smaller, equal if a third read matches, otherwise the last branch.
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
     * The catch always runs because the try throws unconditionally, so callers always get a
     * RuntimeException.
     */
    public void throwWrappedException() {
        try {
          throw new Exception(a.a(""));
        }
        catch(Exception e) {
          throw new RuntimeException(e);
        }
    }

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

    /**
     * The msg argument is not used; the printed line does not depend on it.
     */
    public static void printStatus(String[] msg) {
        System.out.println(a.a(""));
    }

    public Date getCurrentDate() { return new Date(); }
}
