/*
 * Holds two elapsed-time checks, one chained-throw method, a static reporter, two empty counting
 * loops and three Date factories. Each check saves a millisecond reading and prints one of three
 * messages based on later readings. The factories each return a new Date for the current moment.
 * No state is kept.
 */
package com.quiz.party.aboutu.ui.timing3;

import com.prirato.sdk.core.n8.a;

public class StallTimer {
	public void verifyElapsed() {
		long start = System.currentTimeMillis();
		// Only a clock that steps backward makes this true; the branches after it each read the
		// clock again.
		if (System.currentTimeMillis() < start) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == start) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void verifyPhase() {
		long start = System.currentTimeMillis();
		if (System.currentTimeMillis() < start) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == start) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void throwChained() {
		try {
			// The catch below wraps this, so callers receive a RuntimeException with this
			// Exception as its cause.
			throw new Exception(a.a(""));
		} catch (Exception chained) {
			throw new RuntimeException(chained);
		}
	}

	public static void reportStatus(String[] args) {
		System.out.println(a.a(""));
	}

	public void stallCycle() {
		// Runs ten empty iterations; nothing is computed or stored.
		for (int k = 0; k < 10; k++) {
		}
	}

	public void stallPeriod() {
		for (int k = 0; k < 10; k++) {
		}
	}

	public java.util.Date systemDate() {
		return new java.util.Date();
	}

	public java.util.Date localDate() {
		return new java.util.Date();
	}

	/**
	 * Despite the name, this returns the current time, not the epoch, just like the two methods
	 * above.
	 */
	public java.util.Date epochDate() {
		return new java.util.Date();
	}

}
