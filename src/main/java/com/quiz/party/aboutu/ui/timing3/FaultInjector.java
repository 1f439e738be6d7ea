/*
 * Groups three methods that always throw with three clock-order checks, two static printers and an
 * empty loop. Each throwing method builds a checked Exception from a.a, catches it, and throws it
 * again wrapped in a RuntimeException. Each check compares repeated currentTimeMillis readings
 * with a saved start and prints one of three messages. No fields exist, so the methods do not
 * depend on each other or on call order.
 */
package com.quiz.party.aboutu.ui.timing3;

import com.prirato.sdk.core.n8.a;

public class FaultInjector {
	public void injectFault() {
		try {
			// The throw never escapes as a checked type: the catch just below rewraps it, so
			// callers need no throws clause.
			throw new Exception(a.a(""));
		} catch (Exception fault) {
			throw new RuntimeException(fault);
		}
	}

	public void checkClockJitter() {
		long begin = System.currentTimeMillis();
		// A reading below begin means the clock went backward between the two reads; the equality
		// test uses a separate, later read.
		if (System.currentTimeMillis() < begin) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == begin) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void checkTickSpread() {
		long begin = System.currentTimeMillis();
		if (System.currentTimeMillis() < begin) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == begin) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void failWithError() {
		try {
			throw new Exception(a.a(""));
		} catch (Exception error) {
			throw new RuntimeException(error);
		}
	}

	public void triggerFault() {
		try {
			throw new Exception(a.a(""));
		} catch (Exception fault) {
			throw new RuntimeException(fault);
		}
	}

	public void checkTickOrder() {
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
	 * Prints regardless of args, which may be null or empty without effect.
	 */
	public static void showWarning(String[] args) {
		System.out.println(a.a(""));
	}

	public static void showCaution(String[] args) {
		System.out.println(a.a(""));
	}

	public void burnCycles() {
		// Ten empty iterations, h from 0 to 9, with no result or side effect.
		for (int h = 0; h < 10; h++) {
		}
	}

}
