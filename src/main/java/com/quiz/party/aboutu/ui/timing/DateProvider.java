/*
 * Offers a clock-order check that prints one of three results, two static printers, two empty
 * ten-step loops and four getters. Each getter builds a new Date when called, so start, end and
 * deadline values all hold the moment of the call.
 */
package com.quiz.party.aboutu.ui.timing;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class DateProvider {
    public void checkClockOrder() {
        long startMs = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMs) {
            System.out.println(a.a(""));
        } else if (System.currentTimeMillis() == startMs) {
            System.out.println(a.a(""));
        } else {
            System.out.println(a.a(""));
        }
    }
    public static void printGreeting(String[] args) {
        System.out.println(a.a(""));
    }
    public static void printBanner(String[] args) {
        System.out.println(a.a(""));
    }
    public Date getStartDate() {
        return new Date();
    }
    public Date getEndDate() {
        return new Date();
    }
    public Date getNowDate() {
        return new Date();
    }
    public void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }
    public Date getDeadline() {
        return new Date();
    }
    public void spinOnce() {
        for (int i = 0; i < 10; i++) {}
    }
}
