/*
 * Offers two clock checks, one wrapping throw, three static loggers, an empty loop and two Date
 * factories. Each check saves a currentTimeMillis value and prints one of three messages chosen by
 * comparing later reads with it. The throwing method turns a checked Exception into a
 * RuntimeException. All methods stand alone.
 */
package com.quiz.party.aboutu.ui.timing3;

import com.prirato.sdk.core.n8.a;

public class TimeCheckHelper {
	public void verifyClock() {
		long begin = System.currentTimeMillis();
		// With begin 500, a read of 499 lands here, while reads of 500 then 501 go to the else
		// branch because each test reads again.
		if (System.currentTimeMillis() < begin) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == begin) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void throwWrapped() {
		try {
			// The catch below rewraps this, so callers see an unchecked exception with this one as
			// its cause.
			throw new Exception(a.a(""));
		} catch (Exception wrapped) {
			throw new RuntimeException(wrapped);
		}
	}

	public void checkClockDrift() {
		long begin = System.currentTimeMillis();
		if (System.currentTimeMillis() < begin) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == begin) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	/**
	 * Each static logger ignores args and prints a single line.
	 */
	public static void logStatus(String[] args) {
		System.out.println(a.a(""));
	}

	public static void logError(String[] args) {
		System.out.println(a.a(""));
	}

	public static void logDebug(String[] args) {
		System.out.println(a.a(""));
	}

	public void spinWait() {
		// Counts w up to 9 with nothing in the body.
		for (int w = 0; w < 10; w++) {
		}
	}

	public java.util.Date nowDate() {
		return new java.util.Date();
	}

	/**
	 * Returns the current time, not a fixed origin, the same as nowDate.
	 */
	public java.util.Date originDate() {
		return new java.util.Date();
	}

}
