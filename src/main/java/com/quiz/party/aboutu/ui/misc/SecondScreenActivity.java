/*
 * An Android Activity that only shows a fixed layout in onCreate. Its other methods share no
 * fields and are not called from onCreate. They throw a RuntimeException wrapping a checked one,
 * print one of three messages depending on clock readings, return a new Date, or run empty
 * ten-step loops.
 */
package com.quiz.party.aboutu.ui.misc;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class SecondScreenActivity extends Activity {
    public void throwWrappedA() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedB() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockA() {
        long startTime = System.currentTimeMillis();

        // Taken only if the clock reads earlier than startTime between the two calls, as after a
        // wall-clock change.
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

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView; Activity fails with SuperNotCalledException if the
        // superclass method is skipped.
        super.onCreate(savedInstanceState);
        // The literal is passed as a layout resource ID. If it names no resource in the built
        // package, inflation throws Resources.NotFoundException.
        setContentView(2131558735);
    }

    public void throwWrappedC() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate() {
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

    public void spinC() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
