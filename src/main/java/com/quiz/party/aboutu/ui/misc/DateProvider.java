/*
 * Five methods each return a new Date set to the moment of the call. The rest are a method that
 * always throws a wrapped exception, a static printer that ignores its argument, and two empty
 * ten-step loops; no state is shared.
 */
package com.quiz.party.aboutu.ui.misc;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class DateProvider {
    public void throwWrapped() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printMessage(String[] args) {
        System.out.println(a.a(""));
    }

    public Date currentDateA() {
        // A new object per call, so a caller using setTime on it affects no other caller.
        return new Date();
    }

    public Date currentDateB() {
        return new Date();
    }

    public Date currentDateC() {
        return new Date();
    }

    public Date currentDateD() {
        return new Date();
    }

    public void spinA() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinB() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date currentDateE() {
        return new Date();
    }
}
