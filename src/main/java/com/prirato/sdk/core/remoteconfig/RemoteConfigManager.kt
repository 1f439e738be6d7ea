package com.prirato.sdk.core.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.strings.StringLookup

/**
 * Wraps interactions with [FirebaseRemoteConfig].
 */
object RemoteConfigManager {
    var fetchIntervalSeconds: Long = 0

    val configLazy = lazy {
        FirebaseRemoteConfig.getInstance()
    }

    /**
     * Remote config instance.
     *
     * @return the Firebase remote config
     */
    fun getRemoteConfig(): FirebaseRemoteConfig {
        return configLazy.value
    }

    /**
     * Sets a minimum fetch interval of one hour and records it in [fetchIntervalSeconds].
     */
    fun applySettings() {
        val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600).build()
        getRemoteConfig().setConfigSettingsAsync(settings)
        this.fetchIntervalSeconds = 3600
    }

    /**
     * Fetches and activates the config; [callback] receives whether the task succeeded.
     */
    fun fetchConfig(callback: FetchCallback) {
        getRemoteConfig().fetchAndActivate()
                .addOnCompleteListener { task -> onFetchResult(callback, task) }
    }

    /**
     * Handles the completed fetch task and notifies the callback.
     *
     * @param task fetch config task
     */
    private fun onFetchResult(callback: FetchCallback, task: Task<Boolean>) {
        if (task.isSuccessful) {
            task.result
        } else {
            task.exception
        }
        Logger2.log(StringLookup.decode("") + Thread.currentThread().name)
        callback.onFetchComplete(task.isSuccessful)
    }

    /**
     * Gets the remote config value for a key.
     *
     * @param key the config key
     * @return the value associated with the key
     */
    @Throws(Exception::class)
    fun getConfigValue(key: String): FirebaseRemoteConfigValue {
        return getRemoteConfig().getValue(key)
    }
}
