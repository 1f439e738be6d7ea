/*
 * An Android Activity that sets a single layout when created and also carries standalone helpers:
 * they print to standard output, compare successive clock readings, throw a wrapped exception, or
 * return new Date objects. None of the helpers reads or writes instance state, so they can be
 * called in any order, before or after onCreate.
 */
package com.quiz.party.aboutu.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class BasicContentActivity extends Activity {
    /**
     * The array argument is never read, so any input, null included, prints the same line.
     */
    public static void printBanner(String[] text) {
        System.out.println(a.a(""));
    }

    public void printTimeState() {
        long t1 = System.currentTimeMillis();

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
     * Calls super first, as Activity requires, then sets the layout by a raw integer resource ID.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558723);
    }

    public void printClockState() {
        long ms = System.currentTimeMillis();

        if (System.currentTimeMillis() < ms) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == ms) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public Date currentInstant() {
        return new Date();
    }

    public Date currentTimestamp() {
        return new Date();
    }

    public Date currentMoment() {
        return new Date();
    }

    public Date currentTime() {
        return new Date();
    }

    public void runWarmupLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
