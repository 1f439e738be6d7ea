/*
 * Stateless helpers with no fields. Two methods compare a saved clock value with fresh reads and
 * print one of three lines, and the static printBanner ignores its argument. Another method always
 * throws a wrapped exception, four methods run ten-step empty loops, and currentDate returns a new
 * Date.
 */
package com.quiz.party.aboutu.ui.screens;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class TimerUtils {

    public void printTimeState() {
        long time1 = System.currentTimeMillis();

        // Every condition reads the clock separately, so this branch fires only if the system
        // clock is adjusted backwards.
        if (System.currentTimeMillis() < time1) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == time1) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void throwWrappedException() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void printClockState() {
        long first = System.currentTimeMillis();

        if (System.currentTimeMillis() < first) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == first) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public static void printBanner(String[] text) {
        System.out.println(a.a(""));
    }

    public void runDelayLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runSettleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runCooldownLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runIdleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Each call returns a distinct Date object holding the time at which it was built.
     */
    public Date currentDate() {
        return new Date();
    }

}
