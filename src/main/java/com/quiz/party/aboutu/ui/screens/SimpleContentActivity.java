/*
 * An Android Activity that sets one layout in onCreate and also holds helper methods that share no
 * state. Three of these compare a saved clock value with later reads and print one of three lines.
 * One always throws a wrapped exception, two run ten-step empty loops, and three return a new Date
 * on each call.
 */
package com.quiz.party.aboutu.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class SimpleContentActivity extends Activity {
    public void printTimeState() {
        long t1 = System.currentTimeMillis();

        // Example: t1 = 1000. A read of 1000 here skips this branch. If the third read is still
        // 1000 the middle line prints; if it is 1001 the last line prints.
        if (System.currentTimeMillis() < t1) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == t1) {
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

    /**
     * super.onCreate must run before setContentView. The layout is named by a raw integer ID, not
     * an R constant.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558722);
    }

    public void printClockState() {
        long prev = System.currentTimeMillis();

        if (System.currentTimeMillis() < prev) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == prev) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void printTimeCheck() {
        long current = System.currentTimeMillis();

        if (System.currentTimeMillis() < current) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == current) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void runWarmupLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void runIdleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Each call allocates its own Date, so changing one returned object does not affect values
     * from later calls.
     */
    public Date currentMoment() {
        return new Date();
    }

    public Date currentTimestamp() {
        return new Date();
    }

    public Date currentDate() {
        return new Date();
    }

}
