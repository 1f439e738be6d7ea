package com.prirato.sdk.core.remoteconfig

import androidx.annotation.MainThread

interface FetchCallback {
    /**
     * Called when the fetch-and-activate task has completed.
     *
     * @param success whether the task succeeded
     */
    @MainThread
    fun onFetchComplete(success: Boolean)
}
