// Stand-in for the AppLovin MAX SDK (not served here): base class of mediation adapters (logging, context, default reward).
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
    private final String tag;

    /** The stand-in adapter needs nothing from the SDK handle. */
    public MediationAdapterBase(AppLovinSdk sdk) {
        this.tag = getClass().getSimpleName();
    }

    public abstract void loadNativeAd(MaxAdapterResponseParameters parameters, Activity activity,
                                      MaxNativeAdAdapterListener listener);

    protected void log(String message) {
        Log.d(tag, message);
    }

    protected void e(String message) {
        Log.e(tag, message);
    }

    /** An error in how the app or the dashboard set the adapter up. */
    protected void userError(String message) {
        Log.e(tag, message);
    }

    /** The process's Application, or null when it cannot be found. */
    protected Context getApplicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (ReflectiveOperationException | RuntimeException ex) {
            return null;
        }
    }

    /** The reward used when the network reports none: no server configures one, so it is empty with amount 0. */
    protected MaxReward getReward() {
        return MaxRewardImpl.create("", 0);
    }
}
