/*
 * Shows a fixed layout when the Activity is created and adds a clock check, three static printers,
 * two Date factories and three empty loops. Android runs onCreate. The clock check compares fresh
 * readings with a saved start and prints one of three a.a messages. Nothing is shared between
 * methods.
 */
package com.quiz.party.aboutu.ui.timing3;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.sdk.core.n8.a;

public class StaticPageActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires the superclass onCreate to run; skipping it makes the framework throw
		// when the activity starts.
		super.onCreate(savedInstanceState);
		// layout resource id
		setContentView(2131558728);
	}

	public void checkClockSkew() {
		long startTime = System.currentTimeMillis();
		// Each branch test reads the clock anew, so the equality case needs two further readings
		// that both match startTime.
		if (System.currentTimeMillis() < startTime) {
			System.out.println(a.a(""));
		} else if (System.currentTimeMillis() == startTime) {
			System.out.println(a.a(""));
		} else {
			System.out.println(a.a(""));
		}
	}

	/**
	 * The static printers ignore args and print whatever a.a returns.
	 */
	public static void printNotice(String[] args) {
		System.out.println(a.a(""));
	}

	public static void printWarning(String[] args) {
		System.out.println(a.a(""));
	}

	public static void printInfo(String[] args) {
		System.out.println(a.a(""));
	}

	public java.util.Date currentDate() {
		return new java.util.Date();
	}

	public void spinDelay() {
		// Counts i from 0 to 9 with an empty body; pauseBriefly and busyWait below do the same.
		for (int i = 0; i < 10; i++) {
		}
	}

	public java.util.Date timestamp() {
		return new java.util.Date();
	}

	public void pauseBriefly() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void busyWait() {
		for (int i = 0; i < 10; i++) {
		}
	}
}
