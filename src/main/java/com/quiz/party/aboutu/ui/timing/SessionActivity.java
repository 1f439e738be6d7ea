/*
 * An Android screen that sets its layout when created and also holds independent helpers: a
 * clock-freeze check, two methods that always throw wrapped exceptions, three static printers and
 * three getters returning a new Date at each call.
 */
package com.quiz.party.aboutu.ui.timing;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class SessionActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The int is a compiled resource id, and it must match a layout in the app's generated
        // resources or inflation fails at start.
        setContentView(2131558724);
    }

    public void checkClockFreeze() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public void throwWrappedError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwInitError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            // The try block always throws, so this catch always runs and the method never returns
            // normally.
            throw new RuntimeException(e);
        }
    }
    public static void printStartup(String[] args) {
        System.out.println(a.a(""));
    }
    public static void printReady(String[] args) {
        System.out.println(a.a(""));
    }
    public static void printShutdown(String[] args) {
        System.out.println(a.a(""));
    }
    public Date getLaunchDate() {
        return new Date();
    }
    public Date getInstallDate() {
        return new Date();
    }
    public Date getSessionDate() {
        return new Date();
    }
}
