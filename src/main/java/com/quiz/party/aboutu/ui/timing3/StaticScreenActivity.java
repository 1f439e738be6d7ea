/*
 * Sets a fixed layout in onCreate and adds a clock-jump check, one always-throwing method, two
 * static printers, three Date factories and two empty loops. The check prints one of three
 * messages by comparing repeated millisecond readings with a saved start. The throwing method
 * wraps a checked Exception in a RuntimeException. No fields tie the methods together.
 */
package com.quiz.party.aboutu.ui.timing3;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

public class StaticScreenActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This has to run before setContentView, since Android needs the superclass onCreate to
		// finish first.
		super.onCreate(savedInstanceState);
		// layout resource id
		setContentView(2131558729);
	}

	public void checkClockJump() {
		long startTime = System.currentTimeMillis();
		// A jump backward between the first two reads takes this branch; equal and later cases are
		// decided by further reads.
		if (System.currentTimeMillis() < startTime) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == startTime) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	public void failWithRuntime() {
		try {
			// Caught just below and rethrown unchecked, so this method never returns normally.
			throw new Exception(a.a(""));
		} catch (Exception inner) {
			throw new RuntimeException(inner);
		}
	}

	public static void printLine(String[] args) {
		System.out.println(a.a(""));
	}

	public static void emitMessage(String[] args) {
		System.out.println(a.a(""));
	}

	public java.util.Date currentDay() {
		return new java.util.Date();
	}

	/**
	 * Like the other Date methods here, this returns the current time when called.
	 */
	public java.util.Date pendingDate() {
		return new java.util.Date();
	}

	public void waitCycle() {
		for (int p = 0; p < 10; p++) {
		}
	}

	public void waitPeriod() {
		for (int p = 0; p < 10; p++) {
		}
	}

	public java.util.Date lastSeenDate() {
		return new java.util.Date();
	}

}
