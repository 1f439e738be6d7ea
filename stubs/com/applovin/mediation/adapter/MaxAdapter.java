// Stand-in for the AppLovin MAX SDK (not served here): what every mediation adapter provides.
package com.applovin.mediation.adapter;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;

public interface MaxAdapter {
    String getAdapterVersion();

    String getSdkVersion();

    void initialize(MaxAdapterInitializationParameters parameters, Activity activity,
                    OnCompletionListener onCompletionListener);

    void onDestroy();

    /** Told once when an adapter's initialization has an outcome. */
    interface OnCompletionListener {
        void onCompletion(InitializationStatus status, String errorMessage);
    }

    enum InitializationStatus {
        INITIALIZED_FAILURE,
        DOES_NOT_APPLY
    }
}
