/*
 * Stateless printing helpers: five static methods each print a line that ignores its array
 * argument, and one instance method chooses among three lines by comparing clock reads. Two
 * methods always throw a RuntimeException wrapping a checked Exception, and currentDate returns
 * the current time as a new Date.
 */
package com.quiz.party.aboutu.ui.screens;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class StaticPrinter {
    public void printTimeState() {
        long start = System.currentTimeMillis();

        if (System.currentTimeMillis() < start) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == start) {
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

    public void throwRuntimeError() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like every static printer here, it never reads the array; the output comes only from a.a
     * called with an empty string.
     */
    public static void printBanner(String[] text) {
        System.out.println(a.a(""));
    }

    public static void printNotice(String[] msg) {
        System.out.println(a.a(""));
    }

    public static void printFooter(String[] text) {
        System.out.println(a.a(""));
    }

    public static void printInfo(String[] msg) {
        System.out.println(a.a(""));
    }

    public static void printHeader(String[] msg) {
        System.out.println(a.a(""));
    }

    public Date currentDate() {
        return new Date();
    }

}
