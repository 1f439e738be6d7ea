/*
 * Collects two clock checks, three methods that always throw a RuntimeException wrapping a checked
 * Exception, an empty loop and three getters that each return a new Date for the moment of the
 * call. The class has no fields, so no call affects another.
 */
package com.quiz.party.aboutu.ui.timing;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ExceptionRunner {
    public void checkClockSync() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            // A fresh read equal to startMs means no whole millisecond has passed; a read that
            // moved on in between falls through to the else.
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void throwLoggedError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void checkClockOffset() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void throwIllegalState() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            // Whatever the method's name, the thrown type is RuntimeException, not
            // IllegalStateException.
            throw new RuntimeException(e);
        }
    }
    public void throwNamedError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void spinPause() {
        for (int i = 0; i < 10; i++) {}
    }
    public Date getBuildDate() {
        return new Date();
    }
    public Date getBootDate() {
        return new Date();
    }
    public Date getStartupDate() {
        return new Date();
    }
}
