/*
 * Combines two clock checks with three methods that always end by throwing, plus two static
 * printers and two Date factories. The clock checks compare fresh currentTimeMillis readings with
 * a saved start and print one of three messages. Nothing is stored between calls.
 */
package com.quiz.party.aboutu.ui.timing3;

import com.prirato.sdk.core.n8.a;

public class DateProvider {
	public void verifyWallClock() {
		long timeBegin = System.currentTimeMillis();
		// A backward step of the system clock between the two reads lands here; the following
		// branch takes yet another reading.
		if (System.currentTimeMillis() < timeBegin) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == timeBegin) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void verifyMonotonic() {
		long timeBegin = System.currentTimeMillis();
		if (System.currentTimeMillis() < timeBegin) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == timeBegin) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void failWithException() {
		try {
			// The checked Exception is caught at once and wrapped, so callers only ever get a
			// RuntimeException whose cause holds the a.a message, and no caller has to declare it.
			throw new Exception(a.a(""));
		} catch (Exception runtime) {
			throw new RuntimeException(runtime);
		}
	}

	public void rethrowAsRuntime() {
		try {
			throw new Exception(a.a(""));
		} catch (Exception rethrowed) {
			throw new RuntimeException(rethrowed);
		}
	}

	public void raiseUnchecked() {
		try {
			throw new Exception(a.a(""));
		} catch (Exception unchecked) {
			throw new RuntimeException(unchecked);
		}
	}

	public static void printResult(String[] args) {
		System.out.println(a.a(""));
	}

	public static void printSummary(String[] args) {
		System.out.println(a.a(""));
	}

	/**
	 * Each call returns a distinct Date object; the sibling below builds one the same way.
	 */
	public java.util.Date todayDate() {
		return new java.util.Date();
	}

	public java.util.Date currentDateTime() {
		return new java.util.Date();
	}

}
