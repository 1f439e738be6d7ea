/*
 * Lazily created holder for SDK state: an index map, a tracker, a store strategy defaulting to
 * DefaultStore, a context and an initialized flag.
 */
package com.prirato.sdk.core.r6;

import android.content.Context;

import com.prirato.sdk.core.s6.DefaultStore;
import com.prirato.sdk.core.s6.Store;
import com.prirato.sdk.core.s6.Tracker;

import java.util.HashMap;

public final class SdkManager {

	public static SdkManager instance;

	public HashMap<String, Integer> indexes;
	public Tracker tracker;
	public Store strategy = new DefaultStore();
	public Context context;
	public boolean initialized = false;

	/**
	 * Creates the instance on the first call; later calls return that same object and its fields.
	 */
	public static SdkManager getInstance() {
		if (SdkManager.instance == null) {
			SdkManager.instance = new SdkManager();
		}
		return SdkManager.instance;
	}
}
