/*
 * Reads the wall clock in six instance methods that work the same way: each saves a millisecond
 * reading, reads again, and prints one of three messages from a.a depending on whether the new
 * reading is earlier than, equal to, or after the saved one. The class keeps no fields, so calls
 * stand alone and can come in any order. Two static printers and a Date factory complete it.
 */
package com.quiz.party.aboutu.ui.timing3;

import com.prirato.sdk.core.n8.a;

public class ClockProbe {
	public void probeClockSkew() {
		long start = System.currentTimeMillis();
		// Each test takes its own fresh reading, so the equality check below sees a later value
		// than this one. For example, with start 1000 and readings of 1000 then 1001, neither of
		// the first two tests holds and the else branch prints.
		if (System.currentTimeMillis() < start) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == start) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void probeClockJitter() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == start) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void probeClockFreeze() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == start) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void probeClockStep() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == start) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void probeClockRate() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == start) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void probeClockWarp() {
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
	 * The args array is never read; the output depends only on a.a.
	 */
	public static void printAlert(String[] args) {
		System.out.println(a.a(""));
	}

	public static void printHint(String[] args) {
		System.out.println(a.a(""));
	}

	/**
	 * A new Date is built on each call, holding the time in milliseconds at construction.
	 */
	public java.util.Date currentInstant() {
		return new java.util.Date();
	}

}
