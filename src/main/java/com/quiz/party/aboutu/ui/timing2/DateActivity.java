/*
 * An Android screen that inflates one layout on creation and carries helpers that onCreate never
 * calls. These are an empty loop, three methods that each end in a wrapped exception, two clock
 * comparisons that print a.a texts, and three Date factories. With no fields, the helpers are
 * independent of the lifecycle and of each other.
 */
package com.quiz.party.aboutu.ui.timing2;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class DateActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must come before content is set; Android refuses to start an
        // activity whose onCreate omits it.
        super.onCreate(savedInstanceState);
        // The layout is chosen by this generated resource id, which must exist in the app's
        // compiled resources.
        setContentView(2131558726);
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Always throws: the checked Exception becomes the cause of a RuntimeException, so nothing
     * after a call to this runs unless the caller catches it.
     */
    public void throwException() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Behaves exactly like throwException; callers cannot tell the two apart by exception type.
     */
    public void throwOther() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwAnother() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * With start 2000, a first read of 2000 and a second of 2000 print the middle text; a
     * backwards clock step prints the first.
     */
    public void checkClockPhase() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }

    public void checkClockJitter() {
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
     * Returns a new Date on each call, so two calls never return the same object.
     */
    public Date currentDate() {
        return new Date();
    }

    public Date currentTimestamp() {
        return new Date();
    }

    public Date currentSnapshot() {
        return new Date();
    }
}
