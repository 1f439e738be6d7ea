/*
 * An Android screen that sets its layout on creation and otherwise carries independent helpers:
 * three methods that always throw a RuntimeException wrapping a checked Exception, a clock check,
 * two static printers, two empty loops and a Date getter. None of them reads or changes the
 * activity's state.
 */
package com.quiz.party.aboutu.ui.timing;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class DetailActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires this superclass call before any other setup, and skipping it makes the
        // framework throw when the activity starts.
        super.onCreate(savedInstanceState);
        setContentView(2131558725);
    }

    public void throwDetailError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            // Callers catch RuntimeException and read getCause() to reach the original.
            throw new RuntimeException(e);
        }
    }
    public void checkClockHold() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void throwPanelCause() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwPanelError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printDetail(String[] args) {
        System.out.println(a.a(""));
    }
    public static void printFooter(String[] args) {
        System.out.println(a.a(""));
    }
    public void countDetail() {
        for (int i = 0; i < 10; i++) {}
    }
    public Date getDetailDate() {
        return new Date();
    }
    public void spinDetail() {
        for (int i = 0; i < 10; i++) {}
    }
}
