/*
 * Combines three methods that always throw a RuntimeException wrapping a checked Exception, three
 * clock checks with the same three-way comparison, one static printer, an empty loop and a Date
 * getter. The class has no fields, so logging calls share nothing and may run in any order.
 */
package com.quiz.party.aboutu.ui.timing;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class TimeLogger {
    public void throwFirstError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwSecondError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void checkClockJump() {
        long startMs = System.currentTimeMillis();
        // Each comparison re-reads the clock: if the clock was set back, this test catches it;
        // otherwise the next test compares a third reading.
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void checkClockLag() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void checkClockTick() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void throwTimeError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printLog(String[] args) {
        System.out.println(a.a(""));
    }
    public void countLoop() {
        // Ten empty iterations with no effect on any state.
        for (int i = 0; i < 10; i++) {}
    }
    public Date getLogDate() {
        // Returns a new Date per call, so a caller may change it without affecting others.
        return new Date();
    }
}
