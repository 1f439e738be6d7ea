/*
 * Pairs three always-throwing methods with one clock-freeze check, three static loggers and two
 * empty counting loops. The throwing methods convert a checked Exception into a RuntimeException.
 * The check prints one of three messages by comparing fresh millisecond readings with a saved
 * start. Methods share no state.
 */
package com.quiz.party.aboutu.ui.timing3;

import com.prirato.sdk.core.n8.a;

public class LoopStaller {
	public void throwCheckedAsRuntime() {
		try {
			// Wrapped at once by the catch below, so every call of this method ends with a
			// RuntimeException.
			throw new Exception(a.a(""));
		} catch (Exception source) {
			throw new RuntimeException(source);
		}
	}

	public void failOnPurpose() {
		try {
			throw new Exception(a.a(""));
		} catch (Exception purposeful) {
			throw new RuntimeException(purposeful);
		}
	}

	public void checkClockFreeze() {
		long timeBegin = System.currentTimeMillis();
		// A second read equal to timeBegin prints the middle message only if the third read still
		// matches; otherwise the else branch runs.
		if (System.currentTimeMillis() < timeBegin) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == timeBegin) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void abortWithError() {
		try {
			throw new Exception(a.a(""));
		} catch (Exception error) {
			throw new RuntimeException(error);
		}
	}

	/**
	 * None of the three static loggers reads args.
	 */
	public static void logLine(String[] args) {
		System.out.println(a.a(""));
	}

	public static void logNotice(String[] args) {
		System.out.println(a.a(""));
	}

	public static void logTrace(String[] args) {
		System.out.println(a.a(""));
	}

	public void idleDelay() {
		// The loop counts u from 0 to 9 with an empty body and returns nothing.
		for (int u = 0; u < 10; u++) {
		}
	}

	public void idleCycle() {
		for (int u = 0; u < 10; u++) {
		}
	}

}
