package com.prirato.sdk.core.mediator;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.model.LineItem;
import com.tornerel.ads.core.api.listener.AdError;

/** Creates the adapter a mediator loads for one line item; the loader supplies it. */
public interface AdapterFactory<T> {
    /** Either adapter or error is set. */
    @NonNull
    AdapterResult<T> create(LineItem lineItem);

    class AdapterResult<T> {
        public T adapter;
        public AdError error;
    }
}
