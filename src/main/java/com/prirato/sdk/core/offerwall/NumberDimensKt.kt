/*
 * Extensions for lenient string-to-int parsing with a fallback, and for dp-to-pixel conversion.
 */
package com.prirato.sdk.core.offerwall

import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import com.prirato.sdk.core.strings.StringLookup

/**
 * Null or unparsable input returns the default, so "12" gives 12, while "1.5" logs the exception
 * and gives the default.
 */
fun String?.parseIntOrDefault(default: Int): Int {
    return try {
        this?.toInt() ?: default
    } catch (e: NumberFormatException) {
        Logger2.log(StringLookup.lookup("") + Log.getStackTraceString(e))
        default
    }
}

fun Int.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}
