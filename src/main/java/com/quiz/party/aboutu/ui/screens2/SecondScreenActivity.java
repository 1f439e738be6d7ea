/*
 * Defines a second Android screen that only sets a fixed layout in onCreate, with extra helpers
 * that onCreate never calls. Three clock methods share one body, two methods always throw
 * unchecked exceptions, and the getters each return a fresh Date. No fields exist, so the helpers
 * keep no state on the activity.
 */
package com.quiz.party.aboutu.ui.screens2;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class SecondScreenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calling super.onCreate before setContentView keeps the framework's setup ahead of the
        // layout being set.
        super.onCreate(savedInstanceState);
        // layout resource id
        setContentView(2131558733);
    }

    /**
     * Example: before is 2000, the next read is 2003, the third read is 2004; neither test holds,
     * so the final branch prints.
     */
    public void checkClockJitter() {
        long before;
        before = System.currentTimeMillis();

        if(System.currentTimeMillis() < before) {
            System.out.println(a.a(""));
        } else if(System.currentTimeMillis() == before) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    /**
     * The catch turns the checked Exception into a RuntimeException, which then leaves the method;
     * no path returns normally.
     */
    public void rethrowAsRuntime() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printBanner(String[] parts) {
        System.out.println(a.a(""));
    }

    public Date getCurrentDate() { return new Date(); }

    public void busyWait() { for (int i = 0; i < 10; i++) {} }

    /**
     * Body is identical to checkClockJitter and checkClockDrift; changing one does not change the
     * others.
     */
    public void checkClockSkew() {
        long before;
        before = System.currentTimeMillis();

        if(System.currentTimeMillis() < before) {
            System.out.println(a.a(""));
        } else if(System.currentTimeMillis() == before) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    /**
     * Each call makes a separate Date at the current time, so it does not match an earlier call.
     */
    public Date getSnapshotDate() { return new Date(); }

    public void throwWrappedException() {
        try {
            throw new Exception(a.a(""));
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A branch is chosen from separate clock reads: one stored in before and up to two more taken
     * inside the if conditions.
     */
    public void checkClockDrift() {
        long before;
        before = System.currentTimeMillis();

        if(System.currentTimeMillis() < before) {
            System.out.println(a.a(""));
        } else if(System.currentTimeMillis() == before) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
}
