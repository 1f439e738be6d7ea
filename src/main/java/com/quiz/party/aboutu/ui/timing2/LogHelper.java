/*
 * Stateless helpers made of two methods that always end in a wrapped exception, two fresh Date
 * factories and five static printers. Each printer writes one a.a text to standard output and
 * ignores its argument.
 */
package com.quiz.party.aboutu.ui.timing2;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class LogHelper {
    /**
     * Never returns: the checked Exception is wrapped so the method needs no throws clause.
     */
    public void throwException() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwOther() {
        try {
            throw new Exception(a.a(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call yields a separate Date object.
     */
    public Date currentDate() {
        return new Date();
    }

    public Date currentTimestamp() {
        return new Date();
    }

    /**
     * args is unused by the body, so null is accepted; the same holds for the other four printers.
     */
    public static void printInfo(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printDebug(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printWarn(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printError(String[] args) {
        System.out.println(a.a(""));
    }

    public static void printTrace(String[] args) {
        System.out.println(a.a(""));
    }
}
