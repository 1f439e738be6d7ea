/*
 * An Android Activity whose only lifecycle work is onCreate showing a fixed layout; onCreate calls
 * none of the other methods, and they share no state. Those methods compare
 * System.currentTimeMillis readings and print one of three messages, throw a RuntimeException
 * wrapping a checked one, or return a new Date.
 */
package com.quiz.party.aboutu.ui.misc;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class FirstScreenActivity extends Activity {
    public void checkClockA() {
        // startTime is the baseline. Each later test takes a fresh reading, so the equality check
        // in the else branch may see a different time than the less-than check before it.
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

    public void checkClockC() {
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

    public void throwWrappedA() {
        try {
            // Never returns normally: the checked Exception is caught and rethrown as the cause of
            // a RuntimeException.
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView; Activity checks that the superclass method ran and
        // otherwise fails with SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // The literal is used as a layout resource ID. If it names no resource in the built
        // package, inflation throws Resources.NotFoundException.
        setContentView(2131558734);
    }

    public void throwWrappedB() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedC() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockD() {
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

    public void throwWrappedD() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate() {
        return new Date();
    }
}
