/*
 * Loosens StrictMode for a while and restores the earlier policy when closed, which suits
 * try-with-resources. Each factory applies its change at once and saves the policy that was in
 * force before it. close then puts back whichever of the thread policy and VM policy was saved.
 */
package com.prirato.sdk.core.util2;

import android.os.StrictMode;

import java.io.Closeable;

public final class StrictModeScope implements Closeable {
  public final StrictMode.ThreadPolicy threadPolicy;
  public final StrictMode.VmPolicy vmPolicy;

  public StrictModeScope(StrictMode.ThreadPolicy threadPolicy) {
    this(threadPolicy, null);
  }

  public StrictModeScope(StrictMode.VmPolicy vmPolicy) {
    this(null, vmPolicy);
  }

  public StrictModeScope(StrictMode.ThreadPolicy threadPolicy, StrictMode.VmPolicy vmPolicy) {
    this.threadPolicy = threadPolicy;
    this.vmPolicy = vmPolicy;
  }

  /**
   * Get a scope with a lax VmPolicy, restoring the old VmPolicy upon closing.
   */
  public static StrictModeScope relaxVmPolicy() {
    // The old policy must be read before LAX is set, or close would restore LAX.
    StrictMode.VmPolicy oldPolicy = StrictMode.getVmPolicy();
    StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    return new StrictModeScope(oldPolicy);
  }

  public static StrictModeScope allowThreadDiskReads() {
    // allowThreadDiskReads loosens the thread policy and returns the earlier one, which close
    // restores.
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
    return new StrictModeScope(oldPolicy);
  }

  public static StrictModeScope allowThreadDiskWrites() {
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
    return new StrictModeScope(oldPolicy);
  }

  @Override
  public void close() {
    // A null field means this scope did not change that policy, so close leaves it alone.
    if (this.threadPolicy != null) {
      StrictMode.setThreadPolicy(this.threadPolicy);
    }
    if (this.vmPolicy != null) {
      StrictMode.setVmPolicy(this.vmPolicy);
    }
  }
}
