/*
 * Extension checks on a Context that inspect build properties, installed activities, the battery
 * broadcast and a secure setting. isEmulator runs its checks in order and skips the rest once one
 * matches. isAdbEnabledAndHasBattery is true only when both isAdbEnabled and isBatteryPresent are
 * true. Those two functions catch their own failures and return false.
 */
package com.prirato.sdk.core.offerwall

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.prirato.sdk.core.strings.StringLookup
import java.util.Locale

val Context.isEmulator: Boolean
    get() {
        // Manufacturer check
        var isEmulator = Build.MANUFACTURER.equals(StringLookup.decode(""), ignoreCase = true)
        // Resolvable activity check
        if (!isEmulator && hasResolvableActivity(
                this,
                Intent(StringLookup.decode("")).setClassName(
                    StringLookup.decode(""),
                    StringLookup.decode("")
                )
            )
        ) {
            isEmulator = true
        }
        // Build ID check
        if (!isEmulator && Build.ID.equals(StringLookup.decode(""), ignoreCase = true)) {
            isEmulator = true
        }
        // Brand check
        if (!isEmulator && Build.BRAND.equals(StringLookup.decode(""), ignoreCase = true)) {
            isEmulator = true
        }
        // Model keyword checks
        if (!isEmulator && Build.MODEL != null) {
            // Both keywords are tested on the same lowercased model, so a match on either one sets
            // the flag. Lowercasing uses the default locale.
            val temp = Build.MODEL.lowercase(Locale.getDefault())
            if (temp.contains(StringLookup.decode(""))) {
                isEmulator = true
            }
            if (temp.contains(StringLookup.decode(""))) {
                isEmulator = true
            }
        }

        return isEmulator
    }

val Context.isAdbEnabledAndHasBattery: Boolean
    get() = isAdbEnabled() && isBatteryPresent()

fun Context.isBatteryPresent() : Boolean {
    try {
        val ifilter = IntentFilter(StringLookup.decode(""))
        // Passing a null receiver registers nothing and only returns the last sticky intent for
        // the filter. If there is none, it returns null, which counts as no battery.
        val batteryStatus = this.registerReceiver(null, ifilter)
        batteryStatus?.let {
            // A missing extras bundle or a missing key also gives false.
            return batteryStatus.extras?.getBoolean(StringLookup.decode("")) ?: false
        }
        return false
    } catch (e: Exception) {
        return false
    }
}

fun Context.isAdbEnabled(): Boolean {
    return try {
        // The setting is read with 0 as the default, so an absent setting counts as disabled and
        // any nonzero value counts as enabled.
        Settings.Secure.getInt(this.contentResolver, StringLookup.decode(""), 0).let {
            return (it != 0)
        }
    }catch (throwable: Throwable) {
        false
    }
}

fun hasResolvableActivity(context: Context, intent: Intent): Boolean {
    val pm = context.packageManager
    // The result is true when at least one activity matches the intent. An empty or null list
    // gives false.
    val results = pm.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
    return !results.isNullOrEmpty()
}
