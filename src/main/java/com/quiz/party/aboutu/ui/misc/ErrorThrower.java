/*
 * Standalone methods sharing no fields. Two compare later System.currentTimeMillis readings with a
 * baseline and print one of three messages. One always throws a wrapped exception, two static
 * methods print and ignore args, two run empty loops, and two return a new Date.
 */
package com.quiz.party.aboutu.ui.misc;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ErrorThrower {
    public void checkClockA() {
        long startTime = System.currentTimeMillis();

        // Reached only when a later reading is earlier than startTime, as after a wall-clock
        // adjustment.
        if (System.currentTimeMillis() < startTime) {
            System.out.println(a.a(""));
        } else {
            if (System.currentTimeMillis() == startTime) {
                System.out.println(a.a(""));
            } else {
                System.out.println(a.a(""));
            }
        }
    }

    public void checkClockB() {
        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < startTime) {
            System.out.println(a.a(""));
        } else {
            if (System.currentTimeMillis() == startTime) {
                System.out.println(a.a(""));
            } else {
                System.out.println(a.a(""));
            }
        }
    }

    public void throwWrapped() {
        try {
            // Wrapped at once in an unchecked RuntimeException with this exception as its cause,
            // so the method never returns normally.
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printMessageA(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printMessageB(String[] args) {
        System.out.println(a.a(""));
    }

    public void spinA() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinB() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public Date todayDate() {
        return new Date();
    }
}
