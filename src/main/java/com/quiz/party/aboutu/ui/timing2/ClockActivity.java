/*
 * An Android screen that shows one layout when it is created. It also carries clock checks and
 * static printers, none of which onCreate calls. Each check records a start time, compares later
 * clock readings against it and prints one of three texts taken from a.a. No fields are declared,
 * so these methods share no state.
 */
package com.quiz.party.aboutu.ui.timing2;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

public class ClockActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass call, and an activity whose onCreate skips it fails to
        // start.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource with this generated id; the id must match a compiled
        // resource, or inflation fails.
        setContentView(2131558727);
    }

    public void checkClockStart() {
        // Read once; the two conditions below each take their own fresh reading rather than
        // reusing this one.
        long start = System.currentTimeMillis();
        // Can be true only if the system wall clock was set back between the reads, because
        // currentTimeMillis follows system time and is not monotonic.
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    /**
     * The same three-way comparison as checkClockStart; which text prints depends only on timing
     * between the reads, never on input.
     */
    public void checkClockStop() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void checkClockLoop() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void checkClockPause() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void checkClockResume() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    /**
     * args is never read, so null, an empty array or any other array prints the same a.a text.
     */
    public static void printLineFour(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printLineThree(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printLineTwo(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printLineOne(String[] args) {
        System.out.println(a.a(""));
    }
}
