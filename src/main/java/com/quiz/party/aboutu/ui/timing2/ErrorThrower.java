/*
 * Methods with no fields or shared state: four identical ten-step empty loops, three methods that
 * each end in a wrapped exception, and two factories that return fresh Date objects.
 */
package com.quiz.party.aboutu.ui.timing2;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ErrorThrower {
    /**
     * Ten iterations with an empty body; the other three spin methods behave the same.
     */
    public void spinFirst() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinSecond() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinThird() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinFourth() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Every call throws: a checked Exception is caught and rethrown as the cause of a
     * RuntimeException, and the other two throw methods match this.
     */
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

    public void throwThirdError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Allocates a new Date holding the time of the call.
     */
    public Date currentDate() {
        return new Date();
    }

    public Date currentTimestamp() {
        return new Date();
    }
}
