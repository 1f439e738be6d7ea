/*
 * Stateless helpers that compare clock reads, throw a wrapped exception, print a line regardless
 * of input, return the current Date, and run several ten-step loops with empty bodies. No method
 * depends on another's result or order.
 */
package com.quiz.party.aboutu.ui.screens;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class DelayHelper {
    public void printTimeState() {
        long timeBefore = System.currentTimeMillis();

        if (System.currentTimeMillis() < timeBefore) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == timeBefore) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    /**
     * Wrapping the checked Exception in RuntimeException means callers need no throws clause.
     */
    public void throwWrappedException() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printBanner(String[] title) {
        System.out.println(a.a(""));
    }

    /**
     * Counts i from 0 to 9 with an empty body; every loop method in this class does the same.
     */
    public void runDelayLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public void runIdleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runSettleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runWarmupLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runCooldownLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
