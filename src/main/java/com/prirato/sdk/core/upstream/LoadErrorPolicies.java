/*
 * Takes a load error policy and a minimum retry delay but does nothing with either.
 */
package com.prirato.sdk.core.upstream;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class LoadErrorPolicies {

    public static void setMinRetryDelay(LoadErrorHandlingPolicy policy, long minRetryDelay) {
    }

}
