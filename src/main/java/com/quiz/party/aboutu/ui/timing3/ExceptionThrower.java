/*
 * Mixes three methods that never return normally with three clock checks, a static printer, an
 * empty counting loop and a Date factory. The throwing methods wrap a checked Exception in a
 * RuntimeException. The clock checks print one of three a.a messages by comparing new millisecond
 * readings with a saved one. No state is shared, so each method can be called on its own.
 */
package com.quiz.party.aboutu.ui.timing3;

import com.prirato.sdk.core.n8.a;

public class ExceptionThrower {
	public void failFast() {
		try {
			// Catching here turns the checked exception into an unchecked one; the original stays
			// reachable through getCause.
			throw new Exception(a.a(""));
		} catch (Exception cause) {
			throw new RuntimeException(cause);
		}
	}

	public void verifyTiming() {
		long begin = System.currentTimeMillis();
		// If the clock has not moved backward, the next test reads the clock a third time, so
		// equal-then-later readings fall through to the else branch.
		if (System.currentTimeMillis() < begin) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == begin) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void checkTimingJitter() {
		long begin = System.currentTimeMillis();
		if (System.currentTimeMillis() < begin) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == begin) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void crashWithWrap() {
		try {
			throw new Exception(a.a(""));
		} catch (Exception wrapped) {
			throw new RuntimeException(wrapped);
		}
	}

	public void crashNow() {
		try {
			throw new Exception(a.a(""));
		} catch (Exception wrapped) {
			throw new RuntimeException(wrapped);
		}
	}

	public void compareClocks() {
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
	 * The parameter is ignored; the same text prints on every call.
	 */
	public static void showNotice(String[] args) {
		System.out.println(a.a(""));
	}

	public void spinCycle() {
		// The body is empty, so the loop only counts j from 0 to 9 and leaves nothing behind.
		for (int j = 0; j < 10; j++) {
		}
	}

	public java.util.Date snapshotDate() {
		return new java.util.Date();
	}

}
